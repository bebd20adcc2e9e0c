package com.ixrovel.video.downloader.cleaner

/**
 * CleanMasterActivity implements this to open the large-file list matching the given type.
 */
interface CleanMasterBackListener {
    fun onCleanActionButtonClicked(type: String)
}
