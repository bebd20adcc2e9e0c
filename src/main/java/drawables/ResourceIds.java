/*
 * Exposes the drawable ids of the brown and white back icons, the list arrows and the selection
 * backgrounds as constants.
 */
package drawables;

import com.ixrovel.video.downloader.R;

public final class ResourceIds {
    public static final int backIconBrown = R.drawable.back_icon_brown;
    public static final int backIconWhite = R.drawable.back_icon_white;
    public static final int listArrowBrown = R.drawable.list_arrow_brown;
    public static final int listArrowWhite = R.drawable.list_arrow_white;
    public static final int selectedCategoryBackground = R.drawable.selected_category_background;
    public static final int selectedOptionBackground = R.drawable.selected_option_background;
}
