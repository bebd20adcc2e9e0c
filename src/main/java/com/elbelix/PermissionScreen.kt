@file:JvmMultifileClass
@file:JvmName("ThemeKt")

package com.elbelix

import android.content.Context
import android.content.Intent
import com.ixrovel.themelibrary.getActivity
import com.ixrovel.video.downloader.permissoin.AllowedPermissionScreen

// Moved out of Theme.kt (same ThemeKt class for Java callers), so that Theme.kt builds without
// the permission screen and the main screen it opens.
fun Context.openAllowedPermissionScreen() {
    this.getActivity()
    // A failure to start the screen is swallowed, and the caller is not told about it.
    try {
        // Throwable is caught, so errors from the launch stop here too.
        startActivity(
            Intent(this, AllowedPermissionScreen::class.java),
            null
        )
    }
    catch (_: Throwable){

    }
}
