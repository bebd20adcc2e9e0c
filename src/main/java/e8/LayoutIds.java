/*
 * The layout ids of the player controller and of the seek and volume dialogs.
 */
package e8;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    public static final int player_controller = R.layout.player_controller;
    public static final int seek_dialog = R.layout.seek_dialog;
    public static final int volume_dialog = R.layout.volume_dialog;
}
