/*
 * Holds string ids for the delete dialog's buttons and message, the empty, error and
 * empty-selection messages, the item and selected labels, and the native ad unit id.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class StringIds {
    public static final int cancelButtonText = R.string.cancelButtonText;
    public static final int deleteButtonText = R.string.deleteButtonText;
    public static final int deleteMessage = R.string.deleteMessage;
    public static final int emptyMessage = R.string.emptyMessage;
    public static final int emptySelectionMessage = R.string.emptySelectionMessage;
    public static final int errorMessage = R.string.errorMessage;
    public static final int itemsLabel = R.string.itemsLabel;
    /**
     * The ad unit id is a string resource, so callers read its text through getString rather than
     * using this int directly.
     */
    public static final int nativeAdUnitId = R.string.nativeAdUnitId;
    public static final int selectedLabel = R.string.selectedLabel;
}
