package app.playback.media;

import android.graphics.Matrix;

/**
 * What the fallback player's controls ask of the screen that plays the video.
 */
public interface PlayerControlListener {

    /**
     * Every method here must be implemented except onLockClicked, whose default does nothing.
     */
    void onBrightnessSwipe(float distance);

    void onBrightnessSwipeEnd();

    void onBrightnessClicked();

    void onVolumeClicked();

    void onOrientationChanged(int orientation);

    void onRotationRequested(int action);

    void onAspectRatioChanged(int width);

    void onTransform(Matrix matrix);

    void onNextClicked();

    void onPreviousClicked();

    void shareVideo();

    /** The lock button of the controls; the screen has nothing more to do for it. */
    default void onLockClicked() {
    }
}
