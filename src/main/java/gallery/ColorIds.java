/*
 * The placeholder color id, exposed as a constant.
 */
package gallery;

import com.ixrovel.video.downloader.R;

public final class ColorIds {
    public static final int placeholder_color = R.color.placeholder_color;
}
