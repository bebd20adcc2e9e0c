/*
 * Reacts to extraction results emitted by a flow. A Start progress shows the loader sheet. A
 * Success resolves its formats into a video list on the IO dispatcher and opens the direct-video
 * sheet. An empty list, or any other result, opens the webBox text in a browser and launches a
 * fallback screen.
 */
package com.ixrovel.video.downloader

import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.ixrovel.video.downloader.downloaderapi.DownloadBottomSheet
import com.ixrovel.video.downloader.extractKit.dataholders.ProgressState
import com.ixrovel.video.downloader.extractKit.dataholders.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ResultCollector(
    private val fragment: NewHomePageFragment,
    private val scope: CoroutineScope
) : FlowCollector<Result> {

    override suspend fun emit(value: Result) {
        when (value) {
            is Result.Progress -> {
                // Only Start shows the loader; other progress states change nothing here.
                when (value.progressState) {
                    is ProgressState.Start -> {
                        DownloadBottomSheet.showLoader(fragment.childFragmentManager)
                    }
                    else -> {}
                }
            }

            is Result.Success -> {
                // Resolve the extracted formats into scripts off the main thread
                val videoList = fragment.lifecycleScope.async(Dispatchers.IO) {
                    // The immediate await makes emit suspend until getScript returns, so the next
                    // result waits for this one.
                    fragment._viewModel.getScript(value.formats.toMutableList())
                }.await()
                // An empty list means no video was resolved, so the browser path with
                // showFallbackThree runs instead.
                if (videoList.isNotEmpty()) {
                    BottomSheetUtility.showParseDirectVideo(
                        fragment.activity,
                        videoList[0].str,
                        value.formats.firstOrNull()?.src ?: videoList[0].str,
                        System.currentTimeMillis().toString(),
                        "mp4",
                        fragment.view,
                        videoList
                    ) {
                        // This callback hides the loader shown on the Start progress.
                        DownloadBottomSheet.hideLoader(fragment.childFragmentManager)
                    }
                } else {
                    try {
                        // A null activity is skipped by the safe call, and a missing view or
                        // webBox ends quietly in the catch.
                        fragment.lMvdActivity?.openUrlInBrowser(
                            fragment.requireView()
                                .findViewById<EditText>(
                                    R.id.webBox
                                )!!.text.toString()
                        )
                    } catch (_: Throwable) {
                    }
                    // Launched separately so emit returns without waiting for the fallback to
                    // finish.
                    fragment.lifecycleScope.launch {
                        showFallbackThree(fragment)
                    }
                }
            }

            else -> {
                // Every result other than Progress and Success takes the same browser path, but
                // with showFallbackOne.
                try {
                    fragment.lMvdActivity?.openUrlInBrowser(
                        fragment.requireView()
                            .findViewById<EditText>(R.id.webBox)!!.text.toString()
                    )
                } catch (_: Throwable) {
                }
                fragment.lifecycleScope.launch {
                    showFallbackOne(fragment)
                }
            }
        }
    }
}
