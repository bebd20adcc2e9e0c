/*
 * Thin wrapper over one private SharedPreferences file, "app_preferences", fetched from the App
 * instance on every call. Writes use commit(), so they block until saved, and putInt2 and
 * putBoolean2 return whether that succeeded. Missing keys read as 0 or false.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import app.App

object PrefsStore {
    fun getPrefs() : SharedPreferences {
        return App.instance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    }

    fun putInt2(key: String, value: Int) : Boolean {
        val ed = getPrefs().edit()
        ed.putInt(key, value)

        return ed.commit()
    }

    fun getInt2(key: String) : Int {
        return getPrefs().getInt(key, 0)
    }


    fun putString2(prefsKey: String, value: String) {
        getPrefs().edit().putString(prefsKey, value).commit()
    }

    fun getBoolean2(booleanKey: String) : Boolean {
        return getPrefs().getBoolean(booleanKey, false)
    }

    fun putBoolean2(booleanKey: String, value: Boolean) : Boolean {
        return getPrefs().edit().putBoolean(booleanKey, value).commit()
    }
}
