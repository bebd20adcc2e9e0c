/*
 * Contract for a playlist video player: start a list at an index and position, expose its view,
 * attach listeners, and release it.
 */
package app.player;

import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velvodor.fenster.model.VideoFileInfo;

import java.util.List;

public interface VideoPlayerManager {

    void playVideos(int index, long seekTo, List<VideoFileInfo> videoFileInfos);

    /**
     * Forwards its arguments unchanged to playVideos.
     */
    default void startPlaylist(int index, long seekTo, List<VideoFileInfo> videoFileInfos) {
        playVideos(index, seekTo, videoFileInfos);
    }

    PlayerView getPlayerView();

    void addListener(Player.Listener view);

    void destroy();
}
