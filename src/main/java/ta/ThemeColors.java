/*
 * Holds the primary colour's resource id as a constant.
 */
package ta;

import com.ixrovel.video.downloader.R;

public final class ThemeColors {
    public static final int primary = R.color.primary;
}
