/*
 * A NestedScrollView that swallows any Throwable raised by the parent's onSizeChanged, so a resize
 * error never propagates.
 */
package com.ixrovel.themelibrary

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class FixFocusErrorNestedScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Only the XML-inflation constructor exists, so code cannot construct it without attrs.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (ex: Throwable) {
            // errors raised while resizing are ignored
        }
    }
}
