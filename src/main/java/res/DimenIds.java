/*
 * Gives the spacing dimension ids used between grid items and between list items.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class DimenIds {
    public static final int grid_item_spacing = R.dimen.grid_item_spacing;
    public static final int list_item_spacing = R.dimen.list_item_spacing;
}
