/*
 * Holds the thumbnail animation's resource id as a constant.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class AnimIds {
    public static final int thumbnailAnim = R.anim.thumbnail_anim;
}
