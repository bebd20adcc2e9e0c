/*
 * String ids for the rotate messages, the sleep_complete notice and the hints for locking and
 * unlocking the screen.
 */
package e8;

import com.ixrovel.video.downloader.R;

public final class StringIds {
    public static final int auto_rotate_enabled = R.string.auto_rotate_enabled;
    public static final int screen_will_auto_rotate = R.string.screen_will_auto_rotate;
    public static final int screen_will_rotate_landscape = R.string.screen_will_rotate_landscape;
    public static final int screen_will_rotate_portrait = R.string.screen_will_rotate_portrait;
    public static final int sleep_complete = R.string.sleep_complete;
    public static final int tap_and_hold_to_lock_screen = R.string.tap_and_hold_to_lock_screen;
    public static final int tap_the_lock_to_unlock_screen = R.string.tap_the_lock_to_unlock_screen;
}
