/*
 * Forwards pinch begin and scale events from a ScaleGestureDetector to the player's
 * FensterEventsListener, returning true so the detector goes on with the gesture and measures each
 * scale factor from the last event.
 */
package gesture;

import android.view.ScaleGestureDetector;

import app.playback.media.FensterEventsListener;

/**
 * Hands the scale detector's pinch events on to the player controller.
 */
public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final FensterEventsListener listener;

    public ScaleGestureListener(FensterEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        listener.onScale(detector);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        listener.onScaleBegin(detector);
        return true;
    }
}
