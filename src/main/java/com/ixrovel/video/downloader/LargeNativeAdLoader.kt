/*
 * Fills the fragment's native_ad_container with a large native ad using the
 * large_native_ad_main_screen layout, with its body shown.
 */
package com.ixrovel.video.downloader

import android.widget.FrameLayout
import com.ixrovel.themelibrary.ad.LoadLargeNativeAd

class LargeNativeAdLoader(private val fragment: NewHomePageFragment) {

    suspend fun load() {
        // Detached fragments are skipped, and any later failure is swallowed, leaving the
        // container unchanged.
        if (!fragment.isAdded) return
        try {
            val nativeAd = LoadLargeNativeAd(fragment.activity)
            val containerView =
                fragment.requireView().findViewById<FrameLayout>(R.id.native_ad_container)
            nativeAd
                .inflateAddLayout(containerView, R.layout.large_native_ad_main_screen)
                .setEnableBody(true)
        } catch (_: Throwable) {
        }
    }
}
