package gesture;

import android.widget.MediaController.MediaPlayerControl;

/**
 * Gives the gesture view the player whose position a seek gesture reads.
 */
public interface SeekStateListener {
    /**
     * The player whose position seek gestures read, supplied by the host.
     */
    MediaPlayerControl getMediaPlayer();
}
