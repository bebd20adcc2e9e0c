/*
 * Vertical SeekBar tied to the music stream volume. It measures, draws and maps touches the same
 * way as the brightness bar, and it copies system volume changes back into its progress. While the
 * bar is attached to a window, a broadcast receiver listens for volume changes and syncs progress
 * from AudioManager; progressListener writes progress back to the stream volume and forwards touch
 * start and stop to volumeListener. audioManager and volumeListener are public fields that are set
 * outside this class, so they must be set before the receiver fires or the listener is used.
 */
package com.velvodor.fenster.seekbar;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import broadcast.BroadcastRegistrar;

import widgets.VolumeSeekBarAccessibilityInfo;

@SuppressLint("AppCompatCustomView")
public class VolumeVerticalSeekBar extends SeekBar {

    /**
     * Read by syncProgressWithVolume and written through by progressListener; both dereference it
     * with no null check.
     */
    public AudioManager audioManager;
    public VolumeVerticalSeekBar.OnVolumeChangeListener volumeListener;

    /**
     * Each volume-changed broadcast resets progress to the current music stream volume, so the bar
     * follows volume changes made elsewhere.
     */
    public BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            syncProgressWithVolume();
        }
    };



    public interface OnVolumeChangeListener {
        void onTrackingStarted();

        void onTrackingStopped();
    }

    public VolumeVerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void registerVolumeReceiver() {
        // Registration goes through BroadcastRegistrar while unregistering calls the context
        // directly; both use the same receiver instance, which is what unregisterReceiver matches
        // on.
        BroadcastRegistrar.registerReceiver(getContext(), volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public final void unregisterVolumeReceiver() {
        getContext().unregisterReceiver(volumeReceiver);
    }

    public final void syncProgressWithVolume() {
        // Progress takes the raw stream volume index, so the bar and the stream share one scale
        // only if the bar's max equals the stream's maximum volume.
        int volumeValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        setProgress(volumeValue);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach pairs the two calls over the view's
        // window lifetime; Context.unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        registerVolumeReceiver();
    }

    public AudioManager getAudioManagerObject() {
        return audioManager;
    }

    @Override
    public void onDetachedFromWindow() {
        // Undoes the registration made in onAttachedToWindow.
        unregisterVolumeReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                       int heightMeasureSpec) {
        // Same swap as the brightness bar: the superclass measures with the specs reversed, then
        // the measured width and height are swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }



    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }


    @Override
    public void onDraw(Canvas c) {
        // Rotating by -90 degrees and shifting by -getHeight() makes the bar grow from the bottom
        // upward.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VolumeSeekBarAccessibilityInfo.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VolumeSeekBarAccessibilityInfo.class.getName());
    }


    public final OnSeekBarChangeListener progressListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Flag 0 sets the music stream volume without showing the system volume UI or playing
            // a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // volumeListener must be set before the user starts dragging, since both tracking
            // callbacks call it with no null check.
            volumeListener.onTrackingStarted();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            volumeListener.onTrackingStopped();
        }
    };



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int i = 0;
                // The top of the bar maps to max: with max 15, height 150 and y 30, 15 - (int)(15
                // * 30 / 150) = 15 - 3 = 12.
                i = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(i);
                onSizeChanged(getWidth(), getHeight(), 0, 0);

                break;

            default:
                break;
        }
        // Every event is consumed while the bar is enabled, even actions the switch ignores.
        return true;
    }

}
