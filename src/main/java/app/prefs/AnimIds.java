/*
 * Exposes the grid layout animation's resource id as an int constant.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class AnimIds {
    public static final int gridLayoutAnimation = R.anim.grid_layout_animation;
}
