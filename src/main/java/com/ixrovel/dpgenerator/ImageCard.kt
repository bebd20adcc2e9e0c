/*
 * Image view whose touches drive a ViewTransformer wrapped around itself, unless touch is locked,
 * in which case the standard ImageView handling applies. The setters forward scale, rotation,
 * position and a gesture listener to that transformer, while path only stores an image path.
 */
package com.ixrovel.dpgenerator

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.gesture.ViewTransformer

class ImageCard : AppCompatImageView {
    var path: String? = null
    private var touchLocked: Boolean = false
    /**
     * When unlocked, true is returned whatever the transformer does, so this view consumes the
     * whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var res = true
        if (!touchLocked) {
            allGestureDetector.onTouchEvent(event)
        } else {
            res = super.onTouchEvent(event)
        }
        return res

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Built on first touch or setter call.
     */
    private val allGestureDetector by lazy {
        ViewTransformer(
            this
        )
    }

    fun setScale(scale: Float) {
        allGestureDetector.setScale(scale)
    }

    fun setImagePath(imagePath: String?) {
        path = imagePath
    }

    fun setGestureDetectorRotate(rotate: Float) {
        allGestureDetector.setRotate(rotate)
    }

    fun setGestureDetectorX(x: Float) {
        allGestureDetector.setViewX(x)
    }

    fun setGestureDetectorY(y: Float) {
        allGestureDetector.setViewY(y)
    }

    fun setSimpleOnGestureListener(simpleOnGestureListener: GestureDetector.SimpleOnGestureListener?) {
        allGestureDetector.setGestureListener(simpleOnGestureListener)
    }

}
