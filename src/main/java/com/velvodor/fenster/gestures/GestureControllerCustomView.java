/*
 * A view laid over the player to catch touch gestures. At construction it caches the audio manager
 * and the screen size, and after inflation it makes itself clickable and focusable. Listeners are
 * set from outside, and the scale detector exists only once setScaleEntsListener has run.
 * getDuration asks the media listener's player for its length.
 */
package com.velvodor.fenster.gestures;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;

import gesture.ScaleEventsListener;
import gesture.ScaleGestureListener;
import gesture.SeekStateListener;
import app.playback.media.FensterEventsListener;

@SuppressWarnings({"unused","WeakerAccess"})
public class GestureControllerCustomView extends  View  {
    public ScaleGestureDetector scaleDetector;
    public ScaleEventsListener fensterListener;
    public SeekStateListener mediaListener;
    public AudioManager audioManager;

    // Screen size in pixels taken once at construction; it is not updated after rotation.
    public int screenWidth;
    public int screenHeight;

    public GestureControllerCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    // mediaListener must be set before the call; an IllegalStateException from the player is
    // printed and 0 is returned.
    public int getDuration() {
        int duration2 = 0;
        try {
            duration2 = mediaListener.getMediaPlayer()
                    .getDuration();
        } catch (IllegalStateException e) {
            // player in an illegal state
            e.printStackTrace();
        }
        return duration2;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A clickable view consumes touch events, so gestures reach this view instead of passing
        // through.
        this.setClickable(true);
        this.setFocusable(true);
    }

    public void setFensterEventsListener(ScaleEventsListener listener) {
        this.fensterListener = listener;
    }

    public void setMediaEventsListener(SeekStateListener listener2) {
        this.mediaListener = listener2;
    }

    public void setScaleEntsListener(FensterEventsListener listener3) {
        // Each call builds a new detector around the listener, replacing any earlier one.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener(listener3));
    }

}
