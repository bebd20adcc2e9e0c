/*
 * Holds the fade-in, fade-out and screenshot fade animation ids for this package.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class AnimationIds {
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int screenshot_fade = R.anim.screenshot_fade;
}
