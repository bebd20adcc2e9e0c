/*
 * Menu resource ids for inflating the duplicate-video menu and the video item popup.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class MenuRes {
    public static final int duplicateVideoMenu = R.menu.duplicate_video_menu;
    public static final int videoItemPopup = R.menu.video_item_popup;
}
