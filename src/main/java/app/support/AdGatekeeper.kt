/*
 * Decides whether the user counts as premium, from a per-package flag in PrefsStore or, failing
 * that, a purchase flag and state read through AppThemePrefrences; isAdFree and isProUser give the
 * same answer. It also reads a stored string (empty when absent), a bundled asset as UTF-8 text,
 * and the installed version code. Nothing is cached, so each call reads storage again.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import app.App
import com.ixrovel.themelibrary.AppThemePrefrences
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

object AdGatekeeper {
    fun isPremiumUser(): Boolean {
        return try {
            val app = App.instance()
            // For package com.example the key is com.example-premium_user_prefs_key.
            val prefsKey = "${app.packageName}-premium_user_prefs_key"

            // isPaid is consulted only when the stored flag is false.
            PrefsStore.getBoolean2(prefsKey) || isPaid(app)
        } catch (ex: Throwable) {
            // Any error, including one from App.instance(), reports a non-premium user.
            false
        }
    }

    /** The purchase BillingRepository stores: "YOYO_DONE" with "PYO_STATE" 1. */
    private fun isPaid(context: Context): Boolean {
        // A missing PYO_STATE reads as -1, so it never counts as paid.
        return AppThemePrefrences.GetBooleanSharedPreference(context, "YOYO_DONE") &&
            AppThemePrefrences.GetIntSharedPreference(context, "PYO_STATE", -1) == 1
    }

    fun isAdFree(): Boolean = isPremiumUser()

    val isProUser: Boolean
        get() = isPremiumUser()

    /** A string the app keeps in its preferences, or "" when none is stored. */
    fun getStringPref(context: Context, key: String): String =
        AppThemePrefrences.GetSharedPreference(context, key) ?: ""

    fun getString(context: Context, key: String): String = getStringPref(context, key)

    fun getConfigString(context: Context, key: String): String = getStringPref(context, key)

    fun readAssetText(context: Context, assetName: String): String {
        try {
            val input: InputStream = context.assets.open(assetName)
            val size: Int = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()

            return String(buffer, Charset.forName("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached only after an IOException was caught.
        return ""
    }

    fun getVersionCode(context: Context): Long {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return 0L
    }
}
