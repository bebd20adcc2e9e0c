/*
 * Reads the fingerprint setting from the private "settings" preferences and returns true when that
 * key was never stored.
 */
package com.ixrovel.video.downloader.tab

import android.content.Context
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.RocksDownloaderMainScreen

internal suspend fun RocksDownloaderMainScreen.fingerprintEnabled(): Boolean {
    return getSharedPreferences("settings", Context.MODE_PRIVATE)
        .getBoolean(getString(R.string.finger_print), true)
}
