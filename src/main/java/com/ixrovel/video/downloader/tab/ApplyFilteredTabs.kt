/*
 * Calls onBackPress, then hands the adapter a mutable copy of the filtered tabs.
 */
package com.ixrovel.video.downloader.tab

internal suspend fun AllOpenTabFragment.applyFilteredTabs(listOfFilter: List<TabModal>) {
    onBackPress()
    allWebViewAdapter?.updateNewList(listOfFilter.toMutableList())
}
