/*
 * Holds the album and selection menu resource ids as constants.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class MenuIds {
    public static final int albumMenu = R.menu.album_menu;
    public static final int selectionMenu = R.menu.selection_menu;
}
