/*
 * The id of the photos selection menu.
 */
package gallery;

import com.ixrovel.video.downloader.R;

public final class MenuIds {
    public static final int photos_selection_menu = R.menu.photos_selection_menu;
}
