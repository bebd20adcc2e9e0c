package com.ixrovel.video.downloader.utils.downloadHelper

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.ixrovel.video.downloader.NewHomePageFragment
import com.ixrovel.video.downloader.ResultCollector
import com.ixrovel.video.downloader.extractKit.extractor.Instagram
import kotlinx.coroutines.launch

/**
 * Fetches the reel link pasted on the home page and hands each result to the home page's
 * ResultCollector, which shows the loader, the download sheet or the browser fallback.
 */
class ReelsDownloadAsyncTask(
    private val fragment: NewHomePageFragment,
    private val activity: Activity?,
    private val url: String?
) {
    suspend fun doInBackground() {
        // With no activity or link, nothing is emitted, so the home page shows no loader or sheet.
        if (activity == null || url.isNullOrEmpty()) return
        val collector = ResultCollector(fragment, fragment.lifecycleScope)
        // Each result is launched in the fragment's lifecycleScope, so results arriving after the
        // fragment is destroyed are dropped.
        Instagram(url).start { result ->
            fragment.lifecycleScope.launch { collector.emit(result) }
        }
    }
}
