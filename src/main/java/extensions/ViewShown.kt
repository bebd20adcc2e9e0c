package extensions

import android.view.View

/** True while the view is shown (VISIBLE). */
fun View.isVisible(): Boolean = visibility == View.VISIBLE
