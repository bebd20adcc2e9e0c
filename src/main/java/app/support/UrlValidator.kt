package app.support

import android.util.Patterns
import android.webkit.URLUtil

object UrlValidator {
    /**
     * Returns true if [input] passes both [URLUtil.isValidUrl] and [Patterns.WEB_URL].
     *
     * Only the structure is checked; it does not perform any network checks.
     */
    fun isValidUrl(input: String?): Boolean {
        // Null and empty input return false before any pattern check.
        if (input.isNullOrEmpty()) return false

        return try {
            // Both checks must pass; an exception from either counts as invalid.
            URLUtil.isValidUrl(input) && Patterns.WEB_URL.matcher(input).matches()
        } catch (_: Exception) {
            false
        }
    }
}
