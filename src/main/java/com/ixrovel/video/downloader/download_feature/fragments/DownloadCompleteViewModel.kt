/*
 * Loads the saved list of completed downloads on IO, drops entries whose files are gone, and
 * exposes the list as LiveData. _videoList caches the latest list for getVideoList and stays null
 * until a fetch or removal has run.
 */
package com.ixrovel.video.downloader.download_feature.fragments

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.ixrovel.video.downloader.download_feature.DownloadVideo
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadCompleteViewModel : ViewModel() {
    private var _videoList: MutableList<DownloadVideo>? = null

    /**
     * Walks from the last index down so removeAt doesn't shift unchecked entries. For example,
     * size 3 checks 2, 1, then 0. On an exception it returns the list as filtered so far.
     */
    private fun filterDeletedVideos(list: MutableList<DownloadVideo>?): MutableList<DownloadVideo>? {
        return try {
            if (list != null) {
                var x: Int = list.size - 1
                while (x >= 0) {
                    if (list[x] != null) {
                        val path = list[x].storagePath

                        if (!File(path).exists()) {
                            list.removeAt(x)
                        }

                    }
                    x--
                }
            }

            list
        } catch (e: Exception) {

            list
        }
    }

    /**
     * Empties both the stored and the cached list, then saves. Errors are caught and ignored.
     */
    fun clearCompleteVideos(activity: Activity): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                val completedVideo = CompletedVideos.load(activity)
                completedVideo.videos.clear()
                _videoList?.clear()
                completedVideo.save(activity)
            } catch (e: Throwable) {
            }

        }
    }

    fun fetchCompleteVideos(activity: Activity): LiveData<List<DownloadVideo>?> = liveData(Dispatchers.IO) {
        try {
            // The filtered list is emitted but not saved here.
            _videoList = filterDeletedVideos(CompletedVideos.load(activity).videos)
            emit(_videoList)
        } catch (e: Throwable) {
            emit(arrayListOf<DownloadVideo>())
        }
    }

    fun getVideoList(): List<DownloadVideo>? = this._videoList

    fun removeFromCompleteVideo(activity: Activity, position: Int): LiveData<List<DownloadVideo>?> = liveData(Dispatchers.IO) {

        val completedVideo = CompletedVideos.load(activity)

        // Removes only for an index from 0 to size-1. Any other index still emits and saves the
        // unchanged list.
        if (completedVideo?.videos != null && position > -1 && position < (completedVideo?.videos!!.size ?: 0)
        ) {
            completedVideo.videos.removeAt(position)
        }

        _videoList = completedVideo.videos
        emit(_videoList)
        completedVideo.save(activity)

    }
}
