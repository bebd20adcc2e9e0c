/*
 * Draws a filled lower half-disc across the whole bounds in one paint colour. Alpha and the colour
 * filter act on that paint.
 */
package com.ixrovel.themelibrary;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The lower half of a circle in one colour, filling the bounds' width; a colour cell's mark.
 */
public class SemiCircleDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SemiCircleDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        oval.set(getBounds());
        // Android angles run clockwise from three o'clock, so sweeping 0 to 180 degrees covers the
        // bottom half. useCenter set to true fills the wedge down to the centre. With non-square
        // bounds, the shape is half an ellipse.
        canvas.drawArc(oval, 0, 180, true, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the top half is never drawn and stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
