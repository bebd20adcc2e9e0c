/*
 * Holds the today and yesterday string resource ids as constants.
 */
package strings;

import com.ixrovel.video.downloader.R;

public final class StringIds {
    public static final int today = R.string.today;
    public static final int yesterday = R.string.yesterday;
}
