/*
 * Opens the language settings screen only while a stored boolean preference is still false, then
 * sets it to true so later calls do nothing. The read, the write and the launch run on an IO
 * coroutine.
 */
package com.ixrovel.languge

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.ixrovel.music.hamburger.LanguageSettingActivity
import com.ixrovel.themelibrary.AppThemePrefrences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppLanguage(val activity: AppCompatActivity) {
    companion object {
        private const val LANGUAGE_BOTTOM_VISIBLE = "LANGUAGE_BOTTOM_VISIBLE"
    }

    fun showAppLanguage(launcher: ActivityResultLauncher<Intent>) {
        CoroutineScope(Dispatchers.IO).launch {
            val isShown = AppThemePrefrences.GetBooleanSharedPreference(activity, LANGUAGE_BOTTOM_VISIBLE, false)
            if (!isShown) {
                runCatching {
                    // The flag is written before the launch, so the screen is not offered again
                    // even if the launch fails.
                    AppThemePrefrences.SetBooleanSharedPreference(
                        activity,
                        LANGUAGE_BOTTOM_VISIBLE,
                        true
                    )
                    launcher.launch(Intent(activity, LanguageSettingActivity::class.java))
                }
            }
        }
    }
}
