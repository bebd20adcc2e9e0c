package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * An [InflateRequest] contains all of the parameters
 * used to kick off a view inflate request.
 *
 * @property name                name of the view to inflate
 * @property context             context of the view
 * @property attrs               attrs of the view
 * @property parent              parent of the view
 * @property fallbackViewCreator fallback view creator
 */
data class InflateRequest(
  val name: String,
  val context: Context,
  val attrs: AttributeSet? = null,
  val parent: View? = null,
  val fallbackViewCreator: FallbackViewCreator
) {
  /**
   * This empty companion object lets extension functions be declared on InflateRequest.Companion.
   */
  companion object
}
