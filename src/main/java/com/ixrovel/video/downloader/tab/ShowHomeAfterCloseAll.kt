/*
 * Does nothing unless the fragment has an activity. Otherwise it clears that activity's fromHome
 * flag and shows the home screen.
 */
package com.ixrovel.video.downloader.tab

internal class ShowHomeAfterCloseAll(private val fragment: AllOpenTabFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.lMvdActivity != null) {
            fragment.lMvdActivity?.fromHome = false
            fragment.lMvdActivity?.showHome()
        }
    }
}
