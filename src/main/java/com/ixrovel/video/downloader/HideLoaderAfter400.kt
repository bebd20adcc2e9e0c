/*
 * Waits 400 ms, then hides the DownloadBottomSheet loader through the child fragment manager,
 * swallowing any exception.
 */
package com.ixrovel.video.downloader

import androidx.fragment.app.Fragment
import com.ixrovel.video.downloader.downloaderapi.DownloadBottomSheet
import kotlinx.coroutines.delay

suspend fun Fragment.hideLoaderAfter400() {
    delay(400)
    runCatching {
        DownloadBottomSheet.hideLoader(childFragmentManager)
    }
}
