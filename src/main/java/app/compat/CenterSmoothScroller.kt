package app.compat

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    // Scrolls so that the center of the view lines up with the center of the box
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // For box 0..1000 and view 100..300 the centers are 500 and 200, so this returns 300.
        // snapPreference is ignored.
        val boxSize = boxEnd - boxStart
        val boxCenter = boxSize / 2 + boxStart
        val viewCenter = (viewEnd - viewStart) / 2 + viewStart
        return boxCenter - viewCenter
    }
}
