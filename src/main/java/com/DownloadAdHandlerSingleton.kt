package com

import android.app.Activity

/**
 * The interstitial shown around a download. Ad services are not part of this build, so this is a
 * plain stand-in: it keeps the switches the screens set and never loads or shows an ad.
 */
class DownloadAdHandlerSingleton private constructor() {
    private var activity: Activity? = null
    private var enabled = true
    private var adShown = false
    private var deepLinkAdPending = false

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setAdEnabled(enabled: Boolean) {
        // Writes the same flag as setEnabled.
        this.enabled = enabled
    }

    fun setAdShown(shown: Boolean) {
        adShown = shown
    }

    fun setDeepLinkAdPending(pending: Boolean) {
        deepLinkAdPending = pending
    }

    /**
     * Always false, since showAd shows nothing.
     */
    fun isAdShowing(): Boolean = false

    /** No ad is loaded: ads load nothing here. */
    fun loadAd(activity: Activity?) {
        this.activity = activity
    }

    fun showAd(activity: Activity?) {
        this.activity = activity
    }

    /** Nothing waits for the screen's return: no ad was shown. */
    fun onScreenResumed() {
    }

    /**
     * The companion calls forward to the single INSTANCE.
     */
    companion object {
        @JvmField
        val INSTANCE = DownloadAdHandlerSingleton()

        private var adsAllowed = true
        private var adsPaused = false

        /**
         * Resets both switches to their starting values: ads allowed and not paused.
         */
        fun initialize() {
            adsAllowed = true
            adsPaused = false
        }

        fun setAdsAllowed(allowed: Boolean) {
            adsAllowed = allowed
        }

        /**
         * Does the same as setAdsAllowed.
         */
        fun setAdAllowed(allowed: Boolean) {
            adsAllowed = allowed
        }

        fun setAdsPaused(paused: Boolean) {
            adsPaused = paused
        }

        fun loadAd(activity: Activity?) = INSTANCE.loadAd(activity)

        fun setActivity(activity: Activity?) = INSTANCE.setActivity(activity)

        fun setEnabled(enabled: Boolean) = INSTANCE.setEnabled(enabled)

        fun setAdEnabled(enabled: Boolean) = INSTANCE.setAdEnabled(enabled)
    }
}
