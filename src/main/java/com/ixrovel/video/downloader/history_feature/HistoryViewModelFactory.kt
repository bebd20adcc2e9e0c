/*
 * Factory that gives ViewModelProvider a HistoryViewModel for any requested modelClass, through an
 * unchecked cast.
 */
package com.ixrovel.video.downloader.history_feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HistoryViewModelFactory : ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return HistoryViewModel() as T
    }
}
