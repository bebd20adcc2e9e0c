/*
 * Keeps theme settings in a single shared-preferences file, named by
 * CUSTOM_THEME_PREFERENCE_FILE_NAME. Each setter takes an Activity and writes one key with commit.
 * Each getter takes any Context and falls back to "" for strings or -1 for ints when the key was
 * never written. The key constants are meant to be passed to the generic getters and setters. The
 * dedicated setters cover only the gradient index and the two image paths.
 */
package com.ixrovel.themelibrary

import android.app.Activity
import android.content.Context

class ThemeSharedPreferences {
    companion object {
        enum class THEME_TYPE {
            FLAT,
            GRADIENT,
            CUSTOM
        }

        /**
         * Used as the name of the preferences file itself, not as a key prefix. Every method here
         * opens this one file.
         */
        const val CUSTOM_THEME_PREFERENCE_FILE_NAME = "THEME_PREFERENCE_FILE_"
        /**
         * CURRENT_THEME_TYPE, CUSTOM_THEME_IMAGE_PATH and CUSTOM_THEME_ORIGINAL_IMAGE_PATH each have
         * their own key. The image path keeps the key "CUSTOM_THEME_IAMGE_PATH", which its readers
         * name and a saved path is stored under.
         */
        public const val CURRENT_THEME_TYPE = "CURRENT_THEME_TYPE"
        /**
         * No dedicated accessor exists for this key, so it goes through setIntThemePreferences and
         * getIntThemePreferences.
         */
        const val CURRENT_SELECTED_THEME_POSITION  = "CURRENT_SELECTED_THEME_POSITION"
        const val CUSTOM_THEME_IMAGE_PATH  = "CUSTOM_THEME_IAMGE_PATH"
        const val CUSTOM_THEME_ORIGINAL_IMAGE_PATH  = "CUSTOM_THEME_ORIGINAL_IMAGE_PATH"
        /**
         * Opacity and blur, like the selected position, have no dedicated accessor. They are read
         * and written through the generic methods, with whatever type the caller stores.
         */
        const val CUSTOM_THEME_OPACITY = "CUSTOM_THEME_OPACITY"
        const val CUSTOM_THEME_BLUR = "CUSTOM_THEME_BLUR"

        const val CURRENT_GRADIENT_THEME_FILE  = "CURRENT_GRADIENT_THEME_FILE"

        fun setCurrentEnabledGradientTheme(activity: Activity,i:Int )
        {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            val appSharedPrefs = activity.getSharedPreferences(
                CUSTOM_THEME_PREFERENCE_FILE_NAME,
                0
            ) ?: return
            val edit = appSharedPrefs.edit()
            edit.putInt(CURRENT_GRADIENT_THEME_FILE,i)
            // commit writes to disk synchronously on the calling thread and returns whether it
            // succeeded. That result is not checked here.
            edit.commit()
        }

        fun setCustomThemeImagePath(activity: Activity,imagePath:String )
        {
            val appSharedPrefs = activity.getSharedPreferences(
                CUSTOM_THEME_PREFERENCE_FILE_NAME,
                0
            ) ?: return
            val edit = appSharedPrefs.edit()
            // Readers get this value back through getStringThemePreferences with
            // CUSTOM_THEME_IMAGE_PATH.
            edit.putString(CUSTOM_THEME_IMAGE_PATH,imagePath) // Set custom background image path
            edit.commit()
        }

        fun setCustomThemeOriginalImagePath(activity: Activity,originalImagePath:String )
        {
            val appSharedPrefs = activity.getSharedPreferences(
                CUSTOM_THEME_PREFERENCE_FILE_NAME,
                0
            ) ?: return
            val edit = appSharedPrefs.edit()
            edit.putString(CUSTOM_THEME_ORIGINAL_IMAGE_PATH,originalImagePath) // Set custom background image path
            edit.commit()
        }

        fun getStringThemePreferences(context: Context,string:String): String
        {
            val prefs = context.getSharedPreferences(
                CUSTOM_THEME_PREFERENCE_FILE_NAME, 0
            )
            // The "" prefix makes the return type a non-null String. A key that was never written
            // gives the default "".
            return ""+prefs.getString(string,"")
        }


        fun getThemeGradientFilePreferences(context: Context): Int
        {
            val prefs = context.getSharedPreferences(
                CUSTOM_THEME_PREFERENCE_FILE_NAME, 0
            )
            // Returns -1 when no gradient has been saved, which callers can tell apart from a
            // saved index of 0 or more.
            return prefs.getInt(CURRENT_GRADIENT_THEME_FILE,-1)
        }

        /**
         * Writes the value under the preference key that is passed.
         */
        fun setIntThemePreferences(activity: Activity, i:Int,preference:String )
        {
            // Any key can be passed, including those also used with strings. Writing an int under
            // a key replaces the earlier value of any type.
            val appSharedPrefs = activity.getSharedPreferences(
                CUSTOM_THEME_PREFERENCE_FILE_NAME,
                0
            ) ?: return
            val edit = appSharedPrefs.edit()
            edit.putInt(preference,i)
            edit.commit()
        }





        fun getIntThemePreferences(context: Context,string:String): Int
        {
            val prefs = context.getSharedPreferences(
                CUSTOM_THEME_PREFERENCE_FILE_NAME, 0
            )
            // Returns -1 for a missing key. SharedPreferences.getInt throws ClassCastException if
            // the key holds a non-int value, for example a path string.
            return prefs.getInt(string,-1)
        }





    }
}
