/*
 * Holds the thumbnail background colour's resource id as a constant.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class ColorIds {
    public static final int thumbnailBackground = R.color.thumbnailBackground;
}
