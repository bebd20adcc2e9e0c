/*
 * Loads, searches and clears visited-page history off the main thread through one HistorySQLite
 * held in historySQLite. The two queries return LiveData that emits the result list, or null if
 * anything throws. Clearing runs as a fire-and-forget coroutine with no result.
 */
package com.ixrovel.video.downloader.history_feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.ixrovel.themelibrary.GlobalContextWrapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    /**
     * Shared by all three methods; getAllHistory replaces it on each call, while the other two
     * create it only if it is still null.
     */
    var historySQLite: HistorySQLite? = null

    /*For clear all history*/
    fun clearAll(incognito: Boolean) {
        // Uses its own IO scope rather than viewModelScope, so clearing is not cancelled when the
        // ViewModel is cleared; runCatching drops any failure silently.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                if (historySQLite == null) historySQLite =
                    HistorySQLite(GlobalContextWrapper.context, incognito)
                historySQLite?.clearHistory()
            }
        }
    }

    /*For get all history*/
    fun getAllHistory(incognito: Boolean): LiveData<List<VisitedPage>?> = liveData(Dispatchers.IO) {
        try {
            historySQLite = HistorySQLite(GlobalContextWrapper.context, incognito)
            emit(historySQLite?.allVisitedPages)
        } catch (e: Throwable) {
            emit(null)
        }

    }

    /*Search and get history*/
    fun getVisitedPagesByKeyword(s: String, incognito: Boolean): LiveData<List<VisitedPage>?> =
        liveData(Dispatchers.IO) {
            try {
                if (historySQLite == null) historySQLite =
                    HistorySQLite(GlobalContextWrapper.context, incognito)
                emit(historySQLite?.getVisitedPagesByKeyword(s))
            } catch (e: Throwable) {
                emit(null)
            }
        }

}
