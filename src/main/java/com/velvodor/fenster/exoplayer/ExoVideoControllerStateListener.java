package com.velvodor.fenster.exoplayer;

import android.graphics.Matrix;

/**
 * Callbacks from the player controls to their host. The seek offsets are in milliseconds.
 */
public interface ExoVideoControllerStateListener {

    void onPlayStarted();

    void onPlayPaused();

    void onSeekStarted(long offsetInMillis);

    void onSeekProgress(long offsetInMillis);

    void onSeekCompleted(long offsetInMillis);

    void onControlsHidden();

    void onFullscreenToggled();

    void onPipRequested();

    void onBackPressed();

    void onReady();

    void onNextVideo();

    void onPreviousVideo();

    void onQualityChanged(int height);

    void onSpeedChanged(int normalSpeed);

    void onLockChanged(boolean isLock);

    void onScaleChanged(ScaleType scaleType, String videoScale);

    void onTransformChanged(Matrix matrix);

    void onBrightnessChanged(float brightness);

    void onVolumeChanged(int progress);

    void onDurationChanged(long mediaDuration);

    void onCompleted();


    void onError();

    void onRetry();

    void onBuffering();

    enum ScaleType {
        SCALE_TO_FIT, SCALE_TO_FILL, SCALE_TO_CROP;

        /**
         * Builds a new array on each call in declaration order, so a caller can change it without
         * affecting other callers.
         */
        public static ScaleType[] getAll(){
            return  new ScaleType[] {SCALE_TO_FIT, SCALE_TO_FILL, SCALE_TO_CROP};
        }
    }

}
