package views

import android.view.View

/** Shows the view, or takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the view but keeps its place in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The same for callers that pass the view as an argument. */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun hide(view: View?) {
        // A null view is ignored.
        view?.visibility = View.GONE
    }
}
