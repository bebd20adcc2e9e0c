package app.network

import app.http.Request
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method

/**
 * Shared client that builds requests through the Fuel manager instance.
 */
class HttpClient {

  private val fuelManager = FuelManager.instance
  companion object {
    /**
     * When enabled, [logDebug] prints its messages.
     */
    @JvmStatic var debugEnabled = false
    // The single shared instance used by httpGet.
    val instance = HttpClient()
  }

  fun request(path: String, param: List<Pair<String, Any?>>?): Request {
      return Request(fuelManager.request(Method.GET, path, param))
  }

  /**
   * Because the function is inline with a crossinline lambda, the message is built only when
   * debugEnabled is true.
   */
  inline fun logDebug(crossinline message: () -> String) {
    if (debugEnabled) {
      println(message())
    }
  }
}
