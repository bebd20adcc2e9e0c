/*
 * Holds resource ids for the player controls: mode backgrounds, aspect, rotate, play/pause and
 * volume icons. Some constants are drawable ids and others are color ids, despite the class name,
 * so each must be passed to the matching resource lookup.
 */
package e8;

import com.ixrovel.video.downloader.R;

public final class ColorIds {
    public static final int bg_mode_off = R.drawable.bg_mode_off;
    public static final int bg_mode_on = R.drawable.bg_mode_on;
    public static final int ic_aspect_default = R.color.ic_aspect_default;
    public static final int ic_aspect_stretch = R.color.ic_aspect_stretch;
    public static final int ic_aspect_zoom = R.color.ic_aspect_zoom;
    public static final int ic_pause = R.drawable.ic_pause;
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_rotate_auto = R.color.ic_rotate_auto;
    public static final int ic_rotate_landscape = R.color.ic_rotate_landscape;
    public static final int ic_rotate_portrait = R.color.ic_rotate_portrait;
    public static final int ic_volume_off = R.drawable.ic_volume_off;
    public static final int ic_volume_on = R.drawable.ic_volume_on;
}
