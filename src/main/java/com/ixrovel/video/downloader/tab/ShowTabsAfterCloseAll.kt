/*
 * Asks the fragment's activity, if present, to show tabs, passing false.
 */
package com.ixrovel.video.downloader.tab

internal class ShowTabsAfterCloseAll(private val fragment: AllOpenTabFragment) : () -> Unit {
    override fun invoke() {
        fragment.lMvdActivity?.onShowTabs(false)
    }
}
