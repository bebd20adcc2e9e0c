package com.ixrovel.video.downloader.bookmarks_feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

class BookmarkViewModal(application: Application) : AndroidViewModel(application){

    // A new LiveData is built on every access, loading the bookmarks on the IO dispatcher
    val fetchBookmarkData: LiveData<List<BookmarksItem>>
        get() = liveData(Dispatchers.IO) {
            // Each new observer of a fresh LiveData triggers another full load of the bookmarks.
            emit(FetchBookmarkData(getApplication()).getBookmarkData().orEmpty())
        }
}
