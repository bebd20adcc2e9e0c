package prefs

import android.content.Context

/**
 * The index of the last selected browser tab, kept apart for normal and incognito tabs.
 */
object TabPrefs {
    private const val PREFS = "tab_prefs"

    /**
     * Separate keys keep an incognito selection from overwriting the normal one.
     */
    private fun key(incognito: Boolean) = if (incognito) "selected_tab_incognito" else "selected_tab"

    /**
     * 0 when nothing was saved yet for that mode.
     */
    @JvmStatic
    fun getLastSelectedTab(context: Context, incognito: Boolean): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key(incognito), 0)

    @JvmStatic
    fun saveSelectedTab(context: Context, incognito: Boolean, index: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key(incognito), index).apply()
    }
}
