/*
 * Contract for a media controller view: its mode, hiding, title, battery text, and registration of
 * the play-state and visibility listeners.
 */
package player.ui;

import app.playback.media.VideoPlayerFragment;

public interface MediaControllerView {

    void setMode(String expand);
    void hide();
    void setTitle(String title);
    void setBatteryLevel(String level);
    void setOnPlayStateListener(VideoPlayerFragment videoPlayerFragment);
    void setVisibilityListener(ControllerVisibilityListener listener);
}
