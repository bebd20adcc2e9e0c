/*
 * Measures how the line between the first two touch points turns between events and reports the
 * accumulated rotation in degrees to a RotateListener. The first point's last position lives in
 * previousX/previousY and is refreshed after every event; the second point's lives in
 * second_x/second_y and is refreshed on pointer-down and after each move. computeAngle compares
 * the old and new lines, and when pointer 0 lifts the stored second position becomes the new first
 * one. onTouchEvent always returns true.
 */
package app.gesture

import android.view.MotionEvent

class RotateGestureDetector(private val listener: RotateListener?) {
    private var previousX = 0f
    private var previousY = 0f
    private var second_x = 0f
    private var second_y = 0f
    private var rotation_degrees = 0f
    private var pointerUp = false

    @Synchronized
    fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x
        val eventY = event.y
        val pointerCount = event.pointerCount
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                previousX = eventX
                previousY = eventY
                if (pointerCount >= 2) {
                    second_x = event.getX(1)
                    second_y = event.getY(1)
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                second_x = event.getX(1)
                second_y = event.getY(1)
            }

            // The action equals the bare constant only when the index bits are zero, i.e. pointer
            // 0 lifted; the remaining finger then becomes index 0, so its last position seeds
            // previousX/previousY below.
            MotionEvent.ACTION_POINTER_UP -> if (event.action == MotionEvent.ACTION_POINTER_UP) pointerUp =
                true

            MotionEvent.ACTION_MOVE -> if (pointerCount >= 2) {
                val angle = computeAngle(
                    previousX, previousY,
                    second_x, second_y, eventX, eventY, event.getX(1), event.getY(1)
                )
                // 10000 marks an angle that could not be computed
                if (angle != 10000f) {
                    // Radians are converted to degrees and subtracted, so the listener receives
                    // the running total since the detector was created, not the change for this
                    // event.
                    rotation_degrees -= (angle * 180.0 / Math.PI).toFloat()
                }
                second_x = event.getX(1)
                second_y = event.getY(1)
                listener?.onRotate(rotation_degrees)
            }
        }
        if (pointerUp) {
            previousX = second_x
            previousY = second_y
            pointerUp = false
        } else {
            previousX = eventX
            previousY = eventY
        }
        return true
    }

    interface RotateListener {
        fun onRotate(angle: Float)
    }

    companion object {
        /**
         * Each line's slope is taken as dx/dy and the angle between them as atan((e - a) / (1 + a
         * * e)); when a * e is -1 that denominator is zero, so 90 is returned instead. If any
         * difference is zero the 10000 marker is returned, which the caller skips. Example: a = 1
         * and e = 0.5 give atan(-0.5 / 1.5), about -0.32.
         */
        private fun computeAngle(
            x0: Float, y0: Float, x1: Float, y1: Float,
            x2: Float, y2: Float, x3: Float, y3: Float
        ): Float {
            var a = x1 - x0
            var b = y1 - y0
            if (a != 0.0f && b != 0.0f) {
                a = a / b
                val c = x3 - x2
                val d = y3 - y2
                if (c != 0.0f && d != 0.0f) {
                    val e = c / d
                    return if ((a * e) == -1f) {
                        90f
                    } else Math.atan(((e - a) / (1 + a * e)).toDouble()).toFloat()
                }
            }
            return 10000f
        }
    }
}
