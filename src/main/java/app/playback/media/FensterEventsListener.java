package app.playback.media;

import android.view.ScaleGestureDetector;

/**
 * Pinch-zoom events of the player's gesture view.
 */
public interface FensterEventsListener {
    /**
     * The detector gives the gesture's scale factor and focus point.
     */
    void onScale(ScaleGestureDetector detector);

    void onScaleBegin(ScaleGestureDetector detector);
}
