/*
 * LinearLayoutManager that lays out extra space beyond the visible area, so items are ready before
 * they scroll in. The extra space is the explicit value when it is positive. Otherwise it is a
 * default equal to the display width for horizontal orientation or the display height for
 * vertical, recalculated whenever the orientation is set. A positive fixed vertical height widens
 * the rectangle a child asks to bring on screen by that amount above and below. Predictive item
 * animations are turned off.
 */
package com.ixrovel.themelibrary.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager {

    /**
     * -1 means unset; any value of 0 or less falls back to the default.
     */
    private int extraLayoutSpace = -1;
    /**
     * 0 leaves the on-screen rectangle unchanged.
     */
    private int fixedVerticalHeight;
    /**
     * 600 remains only if no context was available; otherwise the constructors replace it with a
     * display size.
     */
    private int DEFAULT_EXTRA_LAYOUT_SPACE = 600;


    private final Context context;

    public PreCachingLayoutManager(Context context) {
        super(context);
        this.context = context;
        // After super(context), getOrientation reports the superclass default, which is vertical,
        // so the default becomes the display height.
        setDefaultExtraLayoutSpace(context, getOrientation());
    }

    public PreCachingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
        setDefaultExtraLayoutSpace(context, orientation);
    }

    public PreCachingLayoutManager(Context context, int extraLayoutSpace) {
        super(context);
        this.context = context;
        this.extraLayoutSpace = extraLayoutSpace;
        setDefaultExtraLayoutSpace(context, getOrientation());
    }

    private void setDefaultExtraLayoutSpace(Context context, int orientation) {

        // If setOrientation is called from the superclass constructor, the context field is still
        // null at that point, so this returns early and the constructors compute the default
        // afterwards.
        if (context == null)
            return;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: on a 1080 by 2340 pixel display, the default is 2340 for vertical orientation
        // and 1080 for horizontal.
        DEFAULT_EXTRA_LAYOUT_SPACE = orientation == HORIZONTAL ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }


    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // Example: an explicit value of 0 is not positive, so the display-based default is
        // returned.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return DEFAULT_EXTRA_LAYOUT_SPACE;
    }

    public int getFixedVerticalHeight() {
        return fixedVerticalHeight;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // Example: with a height of 100, a child rectangle from 500 to 600 becomes 400 to 700, so
        // scrolling keeps 100 pixels of space above and below the child.
        if (fixedVerticalHeight > 0) {
            rect.top -= fixedVerticalHeight;
            rect.bottom += fixedVerticalHeight;
        }

        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    public void setFixedVerticalHeight(int fixedVerticalHeight) {
        this.fixedVerticalHeight = fixedVerticalHeight;
    }

    @Override
    public void setOrientation(int orientation) {
        // The default is recomputed before super.setOrientation, so the next layout uses the
        // dimension that matches the new orientation.
        setDefaultExtraLayoutSpace(context, orientation);
        super.setOrientation(orientation);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
