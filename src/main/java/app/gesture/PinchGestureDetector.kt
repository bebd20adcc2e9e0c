/*
 * Turns two-finger pinches into scale factors for a PinchListener by tracking the distance between
 * pointer 0 and the second pointer. A second finger going down records the starting span, each
 * two-finger move reports the ratio of the new span to the previous one, and any pointer lifting
 * resets the span and scale state. The internal scale multiplies all incoming coordinates, so
 * spans are measured in the space built up during the current pinch.
 */
package app.gesture

import android.view.MotionEvent

class PinchGestureDetector(private val pinchGestureListener: PinchListener) {
    private var currentSpan = 0f
    private var previousSpan = 0f
    /**
     * At 1, span + (previousSpan - span) * smoothing equals previousSpan, so the smoothed value is
     * just the last span.
     */
    private var smoothing = 1f
    private var scale = 1f
    private fun distance(x0: Float, y0: Float, x1: Float, y1: Float): Float {
        val x = x0 - x1
        val y = y0 - y1
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    @Synchronized
    fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x * scale
        val eventY = event.y * scale
        val pointerCount = event.pointerCount
        val action = event.action and MotionEvent.ACTION_MASK
        val pointerIndex = event.action and MotionEvent.ACTION_POINTER_INDEX_MASK
        when (action) {
            MotionEvent.ACTION_POINTER_DOWN -> if (pointerCount == 2) {
                // Span is measured from pointer 0 to the pointer that just went down.
                val pointerIndex1 = pointerIndex shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val x = event.getX(pointerIndex1) * scale
                val y = event.getY(pointerIndex1) * scale
                val span = distance(eventX, eventY, x, y)
                currentSpan = span
                val delta = previousSpan - span
                val smoothedSpan = span + delta * smoothing
                pinchGestureListener.onScale(smoothedSpan)
                previousSpan = currentSpan
            }

            MotionEvent.ACTION_MOVE -> if (pointerCount == 2) {
                val x = event.getX(1) * scale
                val y = event.getY(1) * scale
                val span = distance(eventX, eventY, x, y)
                currentSpan = span
                val delta = previousSpan - span
                val smoothedSpan = span + delta * smoothing
                // Example: previousSpan 100 and span 110 give smoothedSpan 100 and a reported
                // factor of 1.1; scale then becomes 1.1 for the next event's coordinates.
                pinchGestureListener.onScale(currentSpan / smoothedSpan)
                scale *= (currentSpan / previousSpan)
                previousSpan = currentSpan
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Resetting here makes the next pinch start from unscaled coordinates and a fresh
                // span.
                scale = 1f
                previousSpan = 0f
                currentSpan = 0f
            }
        }
        return false
    }

    interface PinchListener {
        fun onScale(scaleFactor: Float)
    }
}
