/*
 * Draws a standard SeekBar vertically and maps the vertical position of a touch to progress, with
 * the bottom as zero and the top as max. Measuring and size callbacks swap width and height so the
 * parent SeekBar lays itself out along the vertical axis, and onDraw rotates the canvas to match.
 * progressListener turns each progress value into a screen brightness level through setBrightness.
 */
package com.velvodor.fenster.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import app.util.BrightnessHelper;

import widgets.SeekBarAccessibilityInfo;
import widgets.VolumeSeekBarAccessibilityInfo;

public class BrightnessVerticalSeekBar extends SeekBar {

    public interface BrightnessTrackingHandler {
    }

    public BrightnessVerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // No tracking handler is ever set on this seek bar.
    public static BrightnessTrackingHandler getTrackingHandler(BrightnessVerticalSeekBar seekBar) {
        return null;
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                       int heightMeasureSpec) {
        // Passing the specs in swapped order makes the superclass measure the bar as if it were
        // horizontal, with the height as its length; setMeasuredDimension then swaps the results
        // back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The superclass gets swapped sizes, so its track length follows the view's height rather
        // than its width.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    @Override
    public void onDraw(Canvas c) {
        // Rotating by -90 degrees turns the horizontal drawing upward, and translating by
        // -getHeight() moves it back into view, so the superclass's start edge lands at the
        // bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }


    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility events and node info report the class names given here instead of this
        // view's own class.
        event.setClassName(VolumeSeekBarAccessibilityInfo.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(SeekBarAccessibilityInfo.class.getName());
    }

    public final SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The progress is applied to screen brightness before it is set on the bar.
            setBrightness(progress);
            setProgress(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The handler is always null, so tracking fails here.
            getTrackingHandler(BrightnessVerticalSeekBar.this);
            throw null;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            getTrackingHandler(BrightnessVerticalSeekBar.this);
            throw null;
        }
    };



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int i = 0;
                // Inverts Y so the top gives max: with max 15, height 300 and a touch at y 100, 15
                // - (int)(15 * 100 / 300) = 15 - 5 = 10. getY is a float, so the division happens
                // in floating point before the cast truncates, and touches outside the view give
                // values beyond 0..max, which ProgressBar.setProgress clamps.
                i = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(i);
                // Re-runs the superclass size handling with the current, swapped dimensions after
                // each progress change.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            default:
                break;
        }
        // Every event is consumed while the bar is enabled, including actions not handled above,
        // so none reach parent views.
        return true;
    }

    public void setBrightness(int progress) {
        // Progress is scaled by 17 so that progress 15 gives 255; the clamp holds the result in
        // 0..255 for progress outside 0..15, e.g. 16 gives 272, which is cut to 255.
        int value = progress * 17; // 17 * 15 =255

        if (value < 0) {
            value = 0;

        } else if (value > 255) {
            value = 255;
        }
        BrightnessHelper.setScreenBrightness(getContext(), value);
    }

}
