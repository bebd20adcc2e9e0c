/*
 * Holds the grid spacing dimension's resource id as a constant.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class DimenIds {
    public static final int gridSpacing = R.dimen.gridSpacing;
}
