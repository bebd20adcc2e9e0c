package preferences

import android.content.Context
import com.ixrovel.video.downloader.LMvdApp

/** The app's own settings, kept in its "app_prefs" shared preferences. */
object AppPrefs {
    /**
     * apply() changes the values in memory at once and writes the file later; LMvdApp must already
     * be created.
     */
    fun putBoolean(key: String, value: Boolean) {
        LMvdApp.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).apply()
    }
}
