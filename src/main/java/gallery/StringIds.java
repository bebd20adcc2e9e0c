/*
 * String ids for the gallery's delete confirmation and result, and for the selection and
 * item-count labels.
 */
package gallery;

import com.ixrovel.video.downloader.R;

public final class StringIds {
    public static final int cancel = R.string.cancel;
    public static final int delete = R.string.delete;
    public static final int delete_confirmation = R.string.delete_confirmation;
    public static final int delete_result = R.string.delete_result;
    public static final int items = R.string.items;
    public static final int no_selection = R.string.no_selection;
    public static final int selected = R.string.selected;
}
