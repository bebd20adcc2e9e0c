/*
 * Holds the view ids of a video item: its duration, thumbnail and title.
 */
package videores;

import com.ixrovel.video.downloader.R;

public final class IdRes {
    public static final int duration = R.id.duration;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title = R.id.title;
}
