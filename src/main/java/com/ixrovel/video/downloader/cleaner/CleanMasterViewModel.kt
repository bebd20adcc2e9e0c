package com.ixrovel.video.downloader.cleaner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvodor.fenster.model.VideoFileInfo
import com.velvodor.fenster.play.VideoAction
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData
import com.ixrovel.photosgallery.mediadatastore.MediaStoreLoader2
import com.ixrovel.photosgallery.photo.FILE_MIME_TYPE
import com.ixrovel.themelibrary.GlobalContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.statuscount.VideoListLoader

class CleanMasterViewModel : ViewModel() {
    private val _stateFlowVideoList: MutableStateFlow<List<VideoFileInfo>?> =
        MutableStateFlow(null)
    private val _stateFlowImageList: MutableStateFlow<List<MediaStoreData>?> =
        MutableStateFlow(null)
    /**
     * Starts with zero counts so collectors always have a value before any scan completes. Each
     * scan's state reaches every collector: the image and video states are not merged into the
     * latest one, as a state flow would do when both arrive before a collector runs.
     */
    private val _stateFlowFileState = MutableSharedFlow<FileState>(replay = 1).apply { tryEmit(FileState(0, 0L, 0)) }


    /** The last state seen for each fileType; freed space is measured against the same kind of scan. */
    val lastStates = HashMap<String, FileState>()
    val stateFlowFileState: SharedFlow<FileState> = _stateFlowFileState.asSharedFlow()

    private var photosCleanSize:Long = 0
    private var videoCleanSize:Long = 0

    fun getAllImage() = viewModelScope.launch(Dispatchers.IO) {
        try {
            val bStore = MediaStoreLoader2(
                GlobalContextWrapper.context,
                null,
                false,
                false,
                false,
                FILE_MIME_TYPE.IMAGE,
                null
            )
            val files = bStore.allImages
            _stateFlowImageList.value = files
            var pSize:Long = 0
            var largeFilesCount = 0
            // A null list skips the loop, but the line that reads its size then throws and is
            // caught, so no state is emitted.
            files?.forEach { media ->
                pSize += media.size
                // 1 MB threshold for large images
                if (media.size > 1048576L) {
                    largeFilesCount++
                }
                // Updated on every item, so after the loop it holds the running total.
                photosCleanSize = pSize
            }
            _stateFlowFileState.emit(FileState(files.size,pSize,largeFilesCount,true,LARGE_FILES_TYPE_IMAGES))
        }catch (e: Throwable) {
           _stateFlowImageList.value = null
        }
    }

    fun getAllVideos() = viewModelScope.launch(Dispatchers.IO) {
        try {
            val videoViewModel = VideoListLoader(
                GlobalContextWrapper.context,
                VideoAction.FETCHDATA,
                null,
                "",
                true,
                false,
                "",
                null
            )
            val videoList = videoViewModel.loadVideos()
            _stateFlowVideoList.value = videoList
            val totalSize = videoList.sumOf { it.fileInfo.size }
            // 25 MB threshold for large videos
            val  largeFilesCount = videoList.count { it.fileInfo.size >  26214400L}
            // An empty list leaves the previous video total in place, although a zero-total state
            // is still emitted.
            if (videoList.isNotEmpty()) {
                videoCleanSize = totalSize
            }
            _stateFlowFileState.emit(FileState(videoList.size,totalSize,largeFilesCount,true,LARGE_FILES_TYPE_VIDEOS))
        }catch (e: Throwable) {
            _stateFlowVideoList.value = null
        }
    }
}
