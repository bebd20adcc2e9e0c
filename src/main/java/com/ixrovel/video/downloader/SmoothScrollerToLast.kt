/*
 * Smooth scroller that moves at 100 / densityDpi milliseconds per pixel (0.625 at 160 dpi). It
 * aligns the target item to the end horizontally.
 */
package com.ixrovel.video.downloader

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SmoothScrollerToLast(context: Context?):

    LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_END
    }
}
