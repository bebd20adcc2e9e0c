/*
 * Image view that clips its drawing to a rounded rectangle covering its whole bounds. The corners
 * use `radius`, 12 by default. `setRadius` changes it and schedules a redraw.
 */
package com.ixrovel.themelibrary.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends  AppCompatImageView {

    private Path path;
    private RectF rect;
    /**
     * Used as both the x and y corner radius, in canvas units.
     */
    private float radius = 12;

    public RoundCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any `Throwable` raised while clipping or drawing is swallowed, so this draw pass does
        // not crash.
        try {
            // The rectangle is rebuilt on every draw, so a change in the view's size is picked up.
            rect = new RectF(0, 0, this.getWidth(), this.getHeight());
            // The path is reset, so each draw holds only the current round rect.
            path.reset();
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // The clip is set before `super.onDraw`, so the image content itself is cut to the
            // rounded shape.
            canvas.clipPath(path);
            super.onDraw(canvas);
        }catch (Throwable ignored){}

    }


    public void setRadius(float radius) {
        this.radius = radius;
        // `invalidate` triggers a new `onDraw`, which reads the new radius.
        invalidate();
    }

}
