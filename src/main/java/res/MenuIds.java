/*
 * Holds the menu resource ids inflated for the video lists and their selection action modes, with
 * separate private and status variants.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class MenuIds {
    public static final int action_mode_menu = R.menu.action_mode_menu;
    public static final int clean_menu = R.menu.clean_menu;
    public static final int cropResultMenu = R.menu.crop_result_menu;
    public static final int private_action_mode_menu = R.menu.private_action_mode_menu;
    public static final int private_video_list_menu = R.menu.private_video_list_menu;
    public static final int status_action_mode_menu = R.menu.status_action_mode_menu;
    public static final int video_list_menu = R.menu.video_list_menu;
}
