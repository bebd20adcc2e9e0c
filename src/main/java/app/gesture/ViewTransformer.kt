/*
 * Applies drag, pinch and rotate gestures to a View by feeding each touch event to three detectors
 * and acting as the listener for all of them. Rotation and scale are mirrored in fields so that
 * drag offsets can be rotated and scaled before being added to the view's position. Pinch results
 * are accepted only while the resulting scale stays between minScale and maxScale. An optional
 * platform GestureDetector receives each event last.
 */
package app.gesture

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class ViewTransformer(private val view: View) : MoveGestureDetector.MoveListener,
    RotateGestureDetector.RotateListener, PinchGestureDetector.PinchListener {
    private var rotation = 0.0f
    private val rotationDetector: RotateGestureDetector
    private val moveDetector: MoveGestureDetector
    private val pinchDetector: PinchGestureDetector
    private var scale = 1.0f
    private var gestureDetector: GestureDetector? = null
    private var maxScale = 2.7f
    private var minScale = 0.5f
    private var rotationEnabled: Boolean
    /**
     * The reported value is added on top of the view's current angle, and the field is kept in
     * step for drag correction.
     */
    override fun onRotate(degrees: Float) {
        rotation += degrees
        view.rotation = view.rotation + degrees
    }

    override fun onScale(scaleFactor: Float) {
        // Out-of-range results are dropped rather than clamped: at scale 2.5 a factor of 1.2 gives
        // 3.0, above 2.7, so nothing changes.
        val tempScale = scale * scaleFactor
        if (minScale <= tempScale && tempScale <= maxScale) {
            scale = tempScale
            view.scaleX = tempScale
            view.scaleY = scale
        }
    }

    @Synchronized
    override fun onMove(deltaX: Float, deltaY: Float) {
        // Offsets are rotated by the tracked rotation and multiplied by scale. Example: rotation
        // 90 and delta (10, 0) rotate to (0, 10); at scale 2 the view moves 20 down.
        val correctedNewPoint =
            rotatePointAround(0f, 0f, rotation, deltaX, deltaY)
        val newX = view.x + correctedNewPoint.x * scale
        val newY = view.y + correctedNewPoint.y * scale
        view.x = newX
        view.y = newY
    }

    fun onTouchEvent(event: MotionEvent?) {
        // Rotation runs first, then move, pinch and the optional GestureDetector; each detector
        // keeps its own state and sees every non-null event.
        if (rotationEnabled && event != null) {
            rotationDetector.onTouchEvent(event)
        }
        if (event != null) {
            moveDetector.onTouchEvent(event)
        }
        if (event != null) {
            pinchDetector.onTouchEvent(event)
        }
        if (event != null) {
            gestureDetector?.onTouchEvent(event)
        }
    }

    companion object {

        /**
         * Rotates a point around a center point.
         *
         * @param cX       center x-axis.
         * @param cY       center y-axis.
         * @param rotation angle in degrees.
         * @param px       point x-axis.
         * @param py       point y-axis.
         * @return the new point.
         */
        private fun rotatePointAround(
            cX: Float, cY: Float, rotation: Float, px: Float,
            py: Float
        ): PointF {
            val angle = Math.toRadians(rotation.toDouble())
            val x = ((px - cX) * Math.cos(angle) - (py - cY) * Math.sin(
                angle
            ) + cX).toFloat()
            val y = ((px - cX) * Math.sin(angle) + (py - cY) * Math.cos(
                angle
            ) + cY).toFloat()
            return PointF(x, y)
        }
    }

    fun setScale(scale: Float) {
        if (minScale <= scale && scale <= maxScale) {
            this.scale = scale
            view.scaleX = scale
            view.scaleY = this.scale
        }
    }

    fun setGestureListener(listener: GestureDetector.SimpleOnGestureListener?) {
        // The !! makes a null listener throw, and each call replaces any earlier detector.
        gestureDetector = GestureDetector(view.context, listener!!)
    }

    /**
     * Sets an absolute angle, unlike onRotate, and updates the field so later drags are rotated to
     * match.
     */
    fun setRotate(degrees: Float) {
        rotation = degrees
        view.rotation = degrees
    }

    fun setViewX(value: Float) {
        view.x = value
    }

    fun setViewY(value: Float) {
        view.y = value
    }

    init {
        rotationDetector = RotateGestureDetector(this)
        moveDetector = MoveGestureDetector(this)
        pinchDetector = PinchGestureDetector(this)
        rotationEnabled = true
    }
}
