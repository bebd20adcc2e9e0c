/*
 * Deletes the selected tabs from the stored queue, saves it, and shows the remaining tabs for the
 * adapter's current mode on the main thread.
 */
package com.ixrovel.video.downloader.tab

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AllOpenTabFragment.reloadTabs() {
    runCatching {
        val queue = TabQueue.load(context)
        allWebViewAdapter?.selection?.map { it.value }?.forEach {
            queue.deleteFindIndex(it)
        }
        queue.save(context)
        val listOfFilter = queue.getList(allWebViewAdapter?.tabModeFlag ?: false)
        // Any exception before this point skips both the clearing and the list refresh.
        allWebViewAdapter?.selection?.clear()

        withContext(Dispatchers.Main) {
            applyFilteredTabs(listOfFilter)
        }
    }
}
