package viewutils

import android.view.View

/** Fades the view in (shown) or out (then GONE). */
fun View.showHideWithAlphaAnimation(show: Boolean) {
    // Cancelling first stops a pending fade-out from setting GONE after this show.
    animate().cancel()
    if (show) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    } else {
        animate().alpha(0f).setDuration(200).withEndAction { visibility = View.GONE }.start()
    }
}
