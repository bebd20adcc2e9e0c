/*
 * Re-exports R.menu.video_folder under a camel-case name.
 */
package app;

import com.ixrovel.video.downloader.R;

public final class MenuIds {
    public static final int videoFolder = R.menu.video_folder;
}
