/*
 * Holds the back and close transition animation ids; the close pair duplicates two fields of
 * AnimIds.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class AnimationIds {
    public static final int backEnter = R.anim.back_enter;
    public static final int backExit = R.anim.back_exit;
    public static final int closeEnter = R.anim.close_enter;
    public static final int closeExit = R.anim.close_exit;
}
