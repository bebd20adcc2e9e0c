/*
 * Clears the stored browsing history and swallows any failure, then switches to the main thread to
 * show the clear-history snackbar, which appears even if clearing failed.
 */
package com.ixrovel.video.downloader.tab

import com.ixrovel.video.downloader.history_feature.HistorySQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AllOpenTabFragment.clearBrowserHistoryInBackground() {
    runCatching {
        val sqllite = HistorySQLite(context,false)
        sqllite.clearHistory()
    }
    withContext(Dispatchers.Main) {
       showClearHistorySnackbar()
    }
}
