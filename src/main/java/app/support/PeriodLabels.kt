/*
 * Turns billing period text into a localized label by case-insensitive substring match, trying
 * year before month, so "year or month" yields the year label. Unmatched text, or any error while
 * looking up a string, returns the input as given.
 */
package app.support

import android.content.Context
import com.ixrovel.video.downloader.R

object PeriodLabels {
    fun localizePeriod(context: Context, value: String): String {
        return try {
            when {
                value.contains("year", ignoreCase = true) || value.contains("yearly", ignoreCase = true) ->
                    context.getString(R.string.yearly)
                value.contains("month", ignoreCase = true) || value.contains("monthly", ignoreCase = true) ->
                    context.getString(R.string.monthly)
                // Only localizePeriod has this branch, so "Lifetime" maps to R.string.life_time
                // here.
                value.contains("life", ignoreCase = true) -> context.getString(R.string.life_time)
                else -> value
            }
        } catch (_: Throwable) {
            value
        }
    }

    /**
     * Returns the short year or month word, and "lifetime" comes back unchanged.
     */
    fun localizeYearMonth(context: Context, value: String): String {
        return try {
            when {
                value.contains("year", ignoreCase = true) || value.contains("yearly", ignoreCase = true) ->
                    context.getString(R.string.year)
                value.contains("month", ignoreCase = true) || value.contains("monthly", ignoreCase = true) ->
                    context.getString(R.string.month)
                else -> value
            }
        } catch (_: Throwable) {
            value
        }
    }
}
