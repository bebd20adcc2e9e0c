package com.ixrovel.music.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Only the XML-inflation constructor exists, so this view is meant to be created from layouts
 * rather than with a bare Context.
 */
@SuppressLint("AppCompatCustomView")
public class NonScrollImageView extends ImageView {
    public NonScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Suppress scroll image view
     */
    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        // When image view is focused the scrollview containing the image view
        // preserves it's scroll position.
        return false;
    }
}
