package com.isseiaoki.simplecropview.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal row of labels scrolled by dragging; the label that stops under the centre mark is
 * selected, and the listener is told its index.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told of the index selected. */
    interface OnWheelItemSelectedListener {
        fun onWheelItemSelected(pos: Int)
    }

    private var items: List<String> = emptyList()
    private var listener: OnWheelItemSelectedListener? = null
    /**
     * 60 dp per label in pixels, e.g. 180 px at density 3.
     */
    private val itemWidth = 60 * resources.displayMetrics.density
    // Scroll offset in pixels; index i is centred at offset i * itemWidth.
    private var offset = 0f
    private var lastX = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
        strokeWidth = 3f
    }

    fun setItems(items: List<String>) {
        this.items = items
        invalidate()
    }

    fun setOnWheelItemSelectedListener(listener: OnWheelItemSelectedListener?) {
        this.listener = listener
    }

    /** Selects index (kept within the items) and tells the listener. */
    fun selectIndex(index: Int) {
        // An empty list still yields index 0, and the listener is told 0.
        val pos = index.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        offset = pos * itemWidth
        invalidate()
        listener?.onWheelItemSelected(pos)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                // Dragging right lowers the offset, which stays between the first and last label:
                // 0 to 540 px for ten 60 px labels.
                offset = (offset - (event.x - lastX)).coerceIn(0f, (items.size - 1).coerceAtLeast(0) * itemWidth)
                lastX = event.x
                invalidate()
            }
            // On release the offset snaps to the nearest label: 95 px with 60 px labels rounds to
            // index 2.
            MotionEvent.ACTION_UP -> selectIndex(Math.round(offset / itemWidth))
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centre = width / 2f
        // Moves the baseline so the text is centred vertically; ascent is negative.
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        for (i in items.indices) {
            val x = centre + i * itemWidth - offset
            // Labels more than one width off screen are skipped.
            if (x > -itemWidth && x < width + itemWidth) {
                canvas.drawText(items[i], x, y, paint)
            }
        }
        // The colour is set back after the mark so the next draw starts grey.
        paint.color = Color.RED
        canvas.drawLine(centre, 0f, centre, height.toFloat(), paint)
        paint.color = Color.DKGRAY
    }
}
