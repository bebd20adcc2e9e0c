/*
 * Collects animation resource ids as int constants for transitions and a list layout animation.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class TransitionAnimIds {
    public static final int closeEnter = R.anim.close_enter;
    public static final int closeExit = R.anim.close_exit;
    /**
     * enterAnim and enter_anim hold the same id, as do exitAnim and exit_anim, so either spelling
     * loads one animation.
     */
    public static final int enterAnim = R.anim.enter_anim;
    public static final int enter_anim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int exit_anim = R.anim.exit_anim;
    public static final int listLayoutAnimation = R.anim.list_layout_animation;
    public static final int restart_exit = R.anim.restart_exit;
    public static final int screen_enter = R.anim.screen_enter;
    public static final int screen_exit = R.anim.screen_exit;
    public static final int screen_fade = R.anim.screen_fade;
}
