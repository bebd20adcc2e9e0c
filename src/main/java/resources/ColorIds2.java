/*
 * Mixes color ids and brightness drawable ids, so each field must be resolved by the getter for
 * its own resource type.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class ColorIds2 {
    public static final int black_color_theme = R.color.black_color_theme;
    public static final int ic_brightness = R.drawable.ic_brightness;
    public static final int ic_brightness_off = R.drawable.ic_brightness_off;
    public static final int toolbar_background = R.color.toolbar_background;
    public static final int z = R.color.z;
}
