/*
 * Exposes the ExoPlayer screen's menu id.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class MenuIds {
    public static final int exo_player_menu = R.menu.exo_player_menu;
}
