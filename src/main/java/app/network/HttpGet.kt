package app.network

import app.http.Request

/**
 * Builds a request for this URL through [HttpClient].
 */
fun String.httpGet(
  parameters: List<Pair<String, Any?>>? = null
): Request {
  // A null parameter list passes through unchanged to HttpClient.request.
  return HttpClient.instance.request(this, parameters)
}
