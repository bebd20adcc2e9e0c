/*
 * Exposes the grid spacing dimension id, a different resource from DimenIds.grid_item_spacing.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class DimenRes {
    public static final int gridSpacing = R.dimen.gridSpacing;
}
