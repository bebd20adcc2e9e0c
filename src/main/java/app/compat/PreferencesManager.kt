/*
 * Holds one shared instance that reads and writes int values in a private SharedPreferences file,
 * switching to the IO dispatcher for each call.
 */
package app.compat

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferencesManager(context: Context?) {
    val prefs: SharedPreferences?

    companion object {
      @Volatile
      private var instance: PreferencesManager? = null

      // Double-checked locking on the volatile field means only the first caller's context is
      // used, and later contexts are ignored.
      fun getInstance(context: Context): PreferencesManager {
          val i = instance ?: synchronized(this) {
            val i2 = instance ?: PreferencesManager(context).also { instance = it }
            i2
          }
          return i
      }
    }

    init {
        // With a null context prefs stays null, so getAsync returns the default and saveAsync
        // writes nothing.
        prefs = context?.getSharedPreferences(
            "AdvancedSharedPreferencesManager",
            Context.MODE_PRIVATE
        )
    }

    suspend fun getAsync(key: String, default: Int): Int = withContext(Dispatchers.IO) {
        prefs?.getInt(key, default) ?: default
    }

    suspend fun saveAsync(key: String, value: Int) = withContext(Dispatchers.IO) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }
}
