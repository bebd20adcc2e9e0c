package com.isseiaoki.simplecropview

import android.graphics.Bitmap

/** Hands the cropped bitmap back to the screen that started the crop with no file path. */
object BitmapHolder {
    var bitmap: Bitmap? = null
        /**
         * Only hold and clear may change the bitmap; callers can read it but not set it.
         */
        private set

    /** Drops the bitmap held before. */
    fun clear() {
        bitmap = null
    }

    /** Holds the cropped bitmap. */
    fun hold(cropped: Bitmap?) {
        bitmap = cropped
    }
}
