/*
 * Requests a native ad through the Google Mobile Ads AdLoader, copies its headline, body, call to
 * action and icon into a root view, and then puts that root into a container. On the screen path,
 * inflateAddLayout records and hides the container, inflates the root and starts load. On the exit
 * path, intiView supplies the root, lodNativeExitAd starts load and showExitAd fills the view.
 * load's success callback stores the ad, so show does anything only after a load has succeeded and
 * a root is set. enableBody and container are read each time show runs.
 */
package com.ixrovel.themelibrary.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.compat.NativeAdCache
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixrovel.themelibrary.R

/**
 * Loads one large native ad and shows it in a layout: inflated into a container on the screens,
 * or in a view handed in (the exit sheet). The container stays hidden until an ad arrives.
 */
class LoadLargeNativeAd(private val activity: Activity?) {

    var adIsLoad = false
        private set

    private var nativeAd: NativeAd? = null
    private var adRoot: View? = null
    private var container: FrameLayout? = null
    private var enableBody = false

    /**
     * Returns at once if the activity is null, leaving the container untouched. An adUnitId of
     * null falls back to the native_ad_unit_id string.
     */
    fun inflateAddLayout(container: FrameLayout?, layoutId: Int, adUnitId: String? = null): LoadLargeNativeAd {
        val activity = activity ?: return this
        this.container = container
        container?.visibility = View.GONE
        // Inflated with attachToParent false, so the root joins the container only in show, after
        // an ad has been bound.
        adRoot = activity.layoutInflater.inflate(layoutId, container, false)
        load(adUnitId ?: activity.getString(R.string.native_ad_unit_id))
        return this
    }

    fun setEnableBody(enable: Boolean): LoadLargeNativeAd {
        enableBody = enable
        return this
    }

    /** The view the loaded ad is shown in by showExitAd. */
    fun intiView(view: View) {
        adRoot = view
    }

    fun lodNativeAd() {
        activity?.let { load(it.getString(R.string.native_ad_unit_id)) }
    }

    fun lodNativeExitAd() {
        activity?.let { load(it.getString(R.string.native_ad_unit_id)) }
    }

    fun showExitAd() {
        show()
    }

    private fun load(adUnitId: String) {
        val activity = activity ?: return
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad ->
                nativeAd = ad
                adIsLoad = true
                NativeAdCache.keep(ad)
                // When the activity is finishing, the ad is still stored and kept but is not
                // shown.
                if (!activity.isFinishing) show()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    adIsLoad = false
                    // Hides the container again. A null container, as on the exit path, makes this
                    // do nothing.
                    container?.visibility = View.GONE
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun show() {
        val ad = nativeAd ?: return
        val root = adRoot ?: return
        // Uses the root itself when it is a NativeAdView, otherwise its ad_view child. If neither
        // exists, the texts are still set but setNativeAd is skipped.
        val adView = root as? NativeAdView ?: root.findViewById(R.id.ad_view)
        val title = root.findViewById<TextView>(R.id.native_ad_title)
        val body = root.findViewById<TextView>(R.id.native_ad_body)
        val callToAction = root.findViewById<TextView>(R.id.native_ad_call_to_action)
        val icon = root.findViewById<ImageView>(R.id.ad_app_icon)
        title?.text = ad.headline
        body?.text = ad.body
        body?.visibility = if (enableBody) View.VISIBLE else View.GONE
        callToAction?.text = ad.callToAction
        icon?.setImageDrawable(ad.icon?.drawable)
        adView?.bodyView = body
        adView?.callToActionView = callToAction
        adView?.iconView = icon
        adView?.setNativeAd(ad)
        // removeAllViews is needed before addView: on a second show the same root is already a
        // child, and adding a view that still has a parent throws.
        container?.let {
            it.removeAllViews()
            it.addView(root)
            it.visibility = View.VISIBLE
        }
    }
}
