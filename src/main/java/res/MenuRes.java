/*
 * Exposes the album screen's menu id.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class MenuRes {
    public static final int albumMenu = R.menu.album_menu;
}
