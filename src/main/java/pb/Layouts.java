/*
 * Gives the app's layout resource ids short names in this package, so its code refers to them
 * without the R class.
 */
package pb;

import com.ixrovel.video.downloader.R;

public final class Layouts {
    public static final int editActivity = R.layout.edit_activity;
    public static final int editActivityToolbar = R.layout.edit_activity_toolbar;
    public static final int itemTextIcon = R.layout.item_text_icon;
    public static final int transformationLayout = R.layout.transfotmation_layout;
}
