package com.ixrovel.video.downloader

import android.app.Activity

/**
 * The splash's app-open ad. The ad SDK here is a stand-in that loads nothing, so no ad shows and
 * the splash goes on at once.
 */
object AppOpenManagerForSplash {
    /**
     * onDone runs at once on the caller's thread, before fetchAd returns.
     */
    fun fetchAd(activity: Activity, onDone: () -> Unit) {
        onDone()
    }
}
