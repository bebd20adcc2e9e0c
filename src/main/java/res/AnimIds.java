/*
 * Maps animation resource ids to constants with short names, so code in other packages can use
 * them without importing R.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class AnimIds {
    public static final int backSlideFromRight = R.anim.back_slide_from_right;
    public static final int backSlideToLeft = R.anim.back_slide_to_left;
    /**
     * Point at the same close_enter and close_exit animations as the fields of AnimationIds in
     * this package.
     */
    public static final int closeEnter = R.anim.close_enter;
    public static final int closeExit = R.anim.close_exit;
    public static final int gridLayoutAnimation = R.anim.grid_layout_animation;
    public static final int layout_animation = R.anim.layout_animation;
    public static final int openEnter = R.anim.open_enter;
    public static final int openExit = R.anim.open_exit;
    public static final int slideFromRight = R.anim.slide_from_right;
    public static final int slideToLeft = R.anim.slide_to_left;
}
