/*
 * Tracks single-finger drags from raw touch events and reports each movement as an x/y offset to a
 * MoveListener. Positions are kept in a map keyed by pointer index, and one index is marked
 * active. Down events seed or refresh entries, the active entry is handed to another stored index
 * when that finger lifts, and move events compare the active pointer's current coordinates with
 * its stored entry. Events with three or more pointers are ignored, and onTouchEvent always
 * returns false.
 */
package app.gesture

import android.view.MotionEvent
import java.util.HashMap

class MoveGestureDetector(private val listener: MoveListener?) {
    /**
     * Keyed by the index a pointer has in the current event, so entries must be re-keyed when
     * lower indices disappear.
     */
    private val pointers = HashMap<Int, PointerPosition>()
    private var activePointerIndex = 0

    /**
     * Seeds index 0 so a move arriving before any down still finds an active entry, at (0, 0).
     */
    init {
        pointers[0] = createPointer(0F, 0F)
        activePointerIndex = 0
    }

    private fun createPointer(x: Float, y: Float): PointerPosition {
        return PointerPosition(x, y)
    }

    @Synchronized
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount >= 3) {
            return false
        }
        // Read for the active index before the action is known, so each branch sees the active
        // pointer's position, not necessarily that of the pointer that triggered the event.
        val eventX = event.getX(activePointerIndex)
        val eventY = event.getY(activePointerIndex)
        val action = event.action and MotionEvent.ACTION_MASK
        // Still holds the shifted bits; each branch shifts them down to get a plain index.
        val pointerIndex = event.action and MotionEvent.ACTION_POINTER_INDEX_MASK
        var pointer: PointerPosition?
        when (action) {
            // A new gesture restarts at index 0, reusing the stored entry when one exists.
            MotionEvent.ACTION_DOWN -> {
                pointers[0]?.let {
                    it.update(eventX, eventY)
                } ?: createPointer(eventX, eventY).let {
                    pointers[0] = it
                }
                activePointerIndex = 0
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // get id
                val id = pointerIndex shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                // When the active pointer lifts, its entry is removed and the first other stored
                // index becomes active, refreshed from this event and stored under the index it has
                // in later events (one lower when it stood above the lifted one).
                if (activePointerIndex == id) {
                    pointers.remove(id)
                    val pointersSize = pointers.size
                    for (i in 0..pointersSize) {
                        if (activePointerIndex != i) {
                            pointers.remove(i)?.let {
                                it.update(event.getX(i), event.getY(i))
                                // Example: if active 0 lifts with entries 1 and 2 present, index 1
                                // is found first, refreshed and stored as 0; if active 1 lifts,
                                // index 0 is taken and stays 0.
                                activePointerIndex = if (i > id) i - 1 else i
                                pointers[activePointerIndex] = it
                                return false
                            }
                        }
                    }
                }
            }

            // A second finger gets or refreshes its own entry, but the active index is unchanged,
            // so it does not drive movement.
            MotionEvent.ACTION_POINTER_DOWN -> {
                // get id
                val id: Int = pointerIndex shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val x = event.getX(id)
                val y = event.getY(id)
                pointers[id]?.let {
                    it.y = y
                    it.x = x
                } ?: createPointer(x, y).let {
                    pointers[id] = it
                }
            }

            // The stored entry is not updated here, so each delta is the offset from where the
            // active finger was recorded: down at (100, 200) then moves to (110, 200) and (120,
            // 205) report (10, 0) and (20, 5).
            MotionEvent.ACTION_MOVE -> {
                pointer = pointers[activePointerIndex]
                pointer?.let {
                    val deltaX = eventX - it.x
                    val deltaY = eventY - it.y
                    listener?.onMove(deltaX, deltaY)
                }
            }
        }
        return false
    }

    inner class PointerPosition(var x: Float, var y: Float) {

        fun update(x: Float, y: Float) = apply {
            this.x = x
            this.y = y
        }
    }

    interface MoveListener {
        fun onMove(deltaX: Float, deltaY: Float)
    }

    companion object {
        private val TAG: String = MoveGestureDetector::class.java.name
    }
}
