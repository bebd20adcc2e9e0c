/*
 * Keeps the chosen search engine in a process-wide singleton, backed by a private preferences
 * file. The getter loads the stored name lazily and falls back to GOOGLE when nothing valid is
 * stored. The setter updates memory at once and saves to preferences in the background on the IO
 * dispatcher.
 */
package com.ixrovel.themelibrary.engine

import android.content.Context
import com.ixrovel.themelibrary.GlobalContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

enum class Engine {
    INSTANCE;

    private var engine: SearchEngine? = null

    companion object {
        private const val ENGIN_PREFS = "MyPrefs"
        private const val KEY = "Engine"

        private fun getEnumFromPrefs(): SearchEngine? {
            // A stored name that matches no SearchEngine constant makes valueOf throw. The
            // exception is caught and gives null, so the getter falls back to GOOGLE.
            return runCatching {
                val sharedPreferences =
                    GlobalContextWrapper.context?.getSharedPreferences(ENGIN_PREFS, Context.MODE_PRIVATE)
                val enumName = sharedPreferences?.getString(KEY, null)
                if (enumName != null) {
                    SearchEngine.valueOf(enumName)
                } else {
                    null
                }
            }.getOrElse {
                Result.failure<SearchEngine?>(it)
                null
            }
        }

        private fun saveEnumToPrefs(value: SearchEngine) {
            runCatching {
                val sharedPreferences =
                    GlobalContextWrapper.context?.getSharedPreferences(ENGIN_PREFS, Context.MODE_PRIVATE)
                val editor = sharedPreferences?.edit()
                editor?.putString(KEY, value.name)
                editor?.apply()
            }.onSuccess {
                Result.success(Unit)
            }.onFailure {
                Result.failure<Unit>(it)
            }

        }

        var engine: SearchEngine
            get() {
                if (INSTANCE.engine == null) {
                    INSTANCE.engine = getEnumFromPrefs()
                    // When nothing valid is stored, the cache stays null, so preferences are read
                    // again on every access until a value is set.
                    return INSTANCE.engine ?: SearchEngine.GOOGLE
                }
                return INSTANCE.engine ?: SearchEngine.GOOGLE
            }
            set(value) {
                INSTANCE.engine = value
                // The cache is updated before the save is launched, so reads right after the
                // setter already see the new engine even if the write has not run yet.
                CoroutineScope(Dispatchers.IO).launch {
                    saveEnumToPrefs(value)
                }
            }
    }
}
