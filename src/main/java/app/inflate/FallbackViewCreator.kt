package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Fallback for creating views during inflation.
 */
fun interface FallbackViewCreator {
  /**
   * `onCreateView` creates a [View] instance corresponding to the given `name` argument,
   * or returns null.
   *
   * @param parent The parent that the created view will be placed in; **note that this may be null**.
   * @param name The fully-qualified name of the view to instantiate.
   * @param context The Context object for inflating the view.
   * @param attrs The attributes to use for configuring the new view.
   */
  public fun onCreateView(
    parent: View?,
    name: String,
    context: Context,
    attrs: AttributeSet?
  ): View?
}
