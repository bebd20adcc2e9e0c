/*
 * Callback contract a video controller uses to report playback, seeking, gestures, display changes
 * and button presses to its host. Methods with default bodies are optional; those without must be
 * implemented by every implementer. ScaleType lists the three scaling choices passed with scale
 * events.
 */
package com.velvodor.fenster.exoplayer;

import android.graphics.Matrix;

public interface ExoVideoControllerStateListener {

    default void onPlayStarted() {}

    default void onPlayPaused() {}

    /**
     * The seek callbacks carry an offset in milliseconds at the start, during and at the end of a
     * seek.
     */
    default void onSeekStarted(long offsetInMillis) {}

    default void onSeekProgress(long offsetInMillis) {}

    default void onSeekCompleted(long offsetInMillis) {}

    default void onControlsHidden() {}

    default void onFullscreenToggled() {}

    default void onPipRequested() {}

    default void onBackPressed() {}

    default void onReady() {}

    default void onNextVideo() {}

    default void onPreviousVideo() {}

    default void onQualityChanged(int height) {}

    default void onSpeedChanged(int normalSpeed) {}

    /**
     * Required: reports whether the controls were locked or unlocked.
     */
    void onLockChanged(boolean isLock);

    default void onScaleChanged(ScaleType scaleType, String videoScale) {}

    /**
     * Required: delivers the matrix to apply to the video surface after a transform.
     */
    void onTransformChanged(Matrix matrix);

    default void onBrightnessChanged(float brightness) {}

    default void onVolumeChanged(int progress) {}

    default void onDurationChanged(long mediaDuration) {}

    default void onCompleted() {}


    default void onError() {}

    default void onRetry() {}

    default void onBuffering() {}

    void onForward(long timeMs);

    void onRewind(long timeMs);

    void onSeekBarChanged(long progress);

    void onSeekGesture(long time);

    void onSeekGestureEnd();

    void onBrightnessScroll(float deltaRaw);

    void onBrightnessScrollEnd();

    /**
     * Visibility values here and in onControllerVisibilityChanged are passed as ints.
     */
    void setToolbarVisibility(int visibility);

    void onControllerVisibilityChanged(int visibility);

    void onLandscapeMode();

    void onRotateScreen();

    void onAutoRotate();

    void onResizeModeChanged(int fill);

    void onScaleTypeChanged(ScaleType scaleType, String s);

    void toggleNightMode();

    void onPreviousClick();

    void onNextClick();

    void onPopupPlay();

    void onBackgroundPlay();

    void shareVideo();

    void onAudioTrackButtonClicked();

    void onPlaybackPaused();

    void onTracksReady();

    void onEqualizerClick();

    void onRepeatModeClick();

    void onVolumeClick();

    /**
     * Scaling choices, in the order fit, fill, crop.
     */
    enum ScaleType {
        SCALE_TO_FIT, SCALE_TO_FILL, SCALE_TO_CROP;

        /**
         * Builds a new array on each call in declaration order, the same content as values().
         */
        public static ScaleType[] getAll(){
            return  new ScaleType[] {SCALE_TO_FIT, SCALE_TO_FILL, SCALE_TO_CROP};
        }
    }

}
