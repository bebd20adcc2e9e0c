package com.isseiaoki.simplecropview.crop.horizontalwheel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A wheel turned by dragging across it: its angle (radians) follows the drag, one full turn per
 * width dragged, and each change goes to the listener. Ticks every 10 degrees show the turn.
 */
class HorizontalWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told of each new angle, in radians. */
    interface OnAngleChangedListener {
        fun onAngleChanged(angle: Double)
    }

    private var listener: OnAngleChangedListener? = null
    private var angle = 0.0
    private var lastX = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = 3f
    }

    val degreesAngle: Double
        get() = Math.toDegrees(angle)

    fun setListener(listener: OnAngleChangedListener?) {
        this.listener = listener
    }

    private fun setAngle(radians: Double) {
        angle = radians
        invalidate()
        listener?.onAngleChanged(angle)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                if (width > 0) {
                    setAngle(angle - 2 * Math.PI * (event.x - lastX) / width)
                }
                lastX = event.x
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A tick at each 10 degrees of the wheel's front half, spaced as seen from the front.
        val radius = width / 2.0
        val step = Math.toRadians(10.0)
        var tick = Math.ceil((angle - Math.PI / 2) / step) * step
        while (tick <= angle + Math.PI / 2) {
            val x = (radius + radius * Math.sin(tick - angle)).toFloat()
            canvas.drawLine(x, height * 0.25f, x, height * 0.75f, paint)
            tick += step
        }
        paint.color = Color.RED
        canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
        paint.color = Color.DKGRAY
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = SavedState(super.onSaveInstanceState())
        state.angle = angle
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            angle = state.angle
            invalidate()
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
