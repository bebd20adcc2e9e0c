/*
 * Collects drawable resource ids used by the folder and video lists, mostly keeping the resource
 * names unchanged as field names.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class DrawableIds {
    /**
     * collapseIcon and expandIcon are camel-cased from their resource names, while the fields
     * below keep the resource spelling.
     */
    public static final int collapseIcon = R.drawable.collapse_icon;
    public static final int expandIcon = R.drawable.expand_icon;
    public static final int ic_v_folder_brown = R.drawable.ic_v_folder_brown;
    public static final int ic_v_folder_green = R.drawable.ic_v_folder_green;
    public static final int ic_v_folder_red = R.drawable.ic_v_folder_red;
    public static final int ic_video_folder = R.drawable.ic_video_folder;
    /**
     * Same resource as ColorIds2.notificationIcon in this package.
     */
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int rest_round_rect_backold = R.drawable.rest_round_rect_backold;
    public static final int round_camera_red = R.drawable.round_camera_red;
    public static final int round_cricel = R.drawable.round_cricel;
    public static final int round_rest_squre_green = R.drawable.round_rest_squre_green;
    public static final int video_placeholder = R.drawable.video_placeholder;
}
