/*
 * Callback for opening a history entry by URL and file name, and for toggling tabs.
 */
package com.ixrovel.video.downloader.history_feature

interface OnShowHistoryListener {
    /*For History*/
    fun onShowHistory(url: String?, fileName: String?)
    fun onShowTabs(boolean: Boolean)
}
