/*
 * Classifies a pasted link by substring matching and fetches its video details, publishing
 * progress and results through a StateFlow. fetchVideo sets Progress(Start) and then, inside
 * viewModelScope, sends Facebook and Dailymotion links to their extractors, whose callbacks
 * overwrite the flow state. Instagram and Twitter links are returned through the callback, and any
 * other link produces a non-fatal failure. getScript turns the first extracted format group into a
 * list of ScriptModel entries without duplicates.
 */
package com.ixrovel.video.downloader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrovel.video.downloader.extractKit.dataholders.Formats
import com.ixrovel.video.downloader.extractKit.dataholders.ProgressState
import com.ixrovel.video.downloader.extractKit.dataholders.Result
import com.ixrovel.video.downloader.extractKit.extractor.DailyMotion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PasteAndDownloadViewModel() : ViewModel() {
    private var _fetchData: MutableStateFlow<Result> = MutableStateFlow(Result.Progress())
    val fetchData = _fetchData.asStateFlow()

    /**
     * The checks run in order, so the first match wins: a link containing both "fb." and
     * "instagram" becomes Facebook.
     */
    private fun fetchType(message: String): UrlType {
        return when {
            message.contains("facebook".toRegex()).or(message.contains("fb.")) -> {
                Facebook(message)
            }

            message.contains("instagram") -> {
                Instagram(message)
            }

            message.contains("dailymotion|dai.ly".toRegex()) -> {
                Dailymotion(message)
            }

            message.contains("twitter|x.com".toRegex()) -> {
                Twitter(message)
            }

            else -> {
                Browser(message)
            }
        }
    }

    /**
     * The callback fires only for Instagram and Twitter; for those, the flow stays at
     * Progress(Start).
     */
    fun fetchVideo(url: String, callback: (UrlType)->Unit) {
        _fetchData.value = Result.Progress(ProgressState.Start)
        viewModelScope.launch {

            when (val type = fetchType(url)) {
                is Facebook -> {
                    // The extractor class is fully qualified because it shares its name with the
                    // local Facebook UrlType.
                    com.ixrovel.video.downloader.extractKit.extractor.Facebook(url).start {
                        _fetchData.value = it
                    }
                }

                is Dailymotion -> {
                    DailyMotion(url).start {
                        _fetchData.value = it
                    }
                }

                is Instagram, is Twitter -> {
                    callback(type)
                }

                else ->  {
                    // Browser links, and any other type, end here with an empty-message failure.
                    _fetchData.value = Result.Failed(com.ixrovel.video.downloader.extractKit.dataholders.Error.NonFatalError(""))
                }
            }
        }
    }


    /**
     * Only the first entry of formatsList is used; the rest are ignored.
     */
    fun getScript(formatsList: List<Formats>): List<ScriptModel> {

        val list = mutableListOf<ScriptModel>()

        try {
            if (formatsList.isEmpty()) return list

            val formats = formatsList[0].formatsList
            for (item in formats) {
                try {
                    // A quality like "1280x720" becomes "1280"; a value without "x" stays as it
                    // is, and failures keep the original.
                    val array =  item.quality.split("x".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    item.quality = array[0]
                } catch (e: Throwable) {
                }

                // Skips entries whose URL is empty or the literal text "null".
                if (item.url != "null" && item.url.isNotEmpty()) {
                    list.add(ScriptModel(item.url, item.quality, "${item.size}", isSelected = false))
                }


            }
        } catch (e: Throwable) {
        }

        // toSet drops duplicates by ScriptModel equality and keeps the first-seen order.
        return list.toSet().toMutableList()
    }
}
