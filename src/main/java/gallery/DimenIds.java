/*
 * The grid spacing dimension id, exposed as a constant.
 */
package gallery;

import com.ixrovel.video.downloader.R;

public final class DimenIds {
    public static final int grid_spacing = R.dimen.grid_spacing;
}
