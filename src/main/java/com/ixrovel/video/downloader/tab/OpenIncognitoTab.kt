package com.ixrovel.video.downloader.tab

import com.ixrovel.video.downloader.IncognitoActivity
import com.ixrovel.video.downloader.RocksDownloaderMainScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens a new tab, then the incognito screen with the fingerprint setting read off the main thread. */
internal suspend fun RocksDownloaderMainScreen.openIncognitoTab() {
    newTab()
    // Preferences are read on the IO dispatcher to keep disk access off the main thread.
    val flag = withContext(Dispatchers.IO) {
        fingerprintEnabled()
    }
    // Opened only after the new tab exists and the flag is read.
    IncognitoActivity.openIncognito(this, flag)
}
