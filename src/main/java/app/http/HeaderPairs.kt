package app.http

/**
 * Header name and value pairs set on a [Request].
 */
class HeaderPairs(val pairs: Map<String, String>) {
  companion object {
    /**
     * Builds a set that holds exactly one header.
     */
    fun of(name: String, value: String) = HeaderPairs(mapOf(name to value))
  }
}
