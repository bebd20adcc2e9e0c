/*
 * Turns a RecyclerView adapter into one that shows a native ad at position 0 and every 20th
 * position after it, when a remote config flag allows, while subclasses supply the ordinary items.
 * The constructor seeds the ad list from a cache and starts one ad request. A loaded ad replaces
 * the list contents and is cached, and then, on the UI thread, ad slots are switched on and the
 * subclass hook insertAdInDataList is called. The flag addLoaded is shared by getItemCount,
 * getItemViewType and position, so all three switch between the ad layout and a plain list
 * together. Every ad slot binds the same first ad in mAdItems.
 */
package com.ixrovel.themelibrary.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.extension.executeOnUiThread

import app.compat.NativeAdCache

abstract class NativeAdAdapter<T>(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While false, the adapter acts as a plain list with no ad rows and unchanged positions.
     */
    private var addLoaded = false
    /**
     * In the shown code this holds at most one ad, because each successful load clears the list
     * before adding.
     */
    var mAdItems: ArrayList<NativeAd>? = arrayListOf()
    /**
     * Assigned only in init, so the remote config value is read once per adapter.
     */
    private var AdMobNativeEnable:Boolean
    init {
        AdMobNativeEnable = RemotConfigUtils.getVDAdsEnableValue(context)
        if (AdMobNativeEnable) {
            // A cached ad lets ad slots appear at once, before the new request returns.
            val nativeAdCache = NativeAdCache.get()
            if (nativeAdCache != null) {
                addLoaded = true
                mAdItems?.add(nativeAdCache)
            }
            loadNativeAds(context)
        }
    }
    /**
     * Backs getItemCount: a null or empty list gives zero rows, with no ad row either.
     */
    abstract fun getItemList():List<T>?
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Called on the UI thread after a freshly loaded ad has set addLoaded to true.
     */
    abstract fun insertAdInDataList()




    private fun loadNativeAds(context: Context) {
        // Any exception while building or starting the load is swallowed, which leaves the adapter
        // without ads unless a cached one was found.
        kotlin.runCatching {
            val ad_unit_id = context.getString(R.string.native_ad_unit_id)
            val adLoader = AdLoader.Builder(context, ad_unit_id)
                .forNativeAd { unifiedNativeAd ->
                    mAdItems?.clear()
                    mAdItems?.add(unifiedNativeAd)
                    NativeAdCache.put(unifiedNativeAd)
                    // The flag changes item count and view types, so it is flipped on the UI
                    // thread together with the subclass hook.
                    executeOnUiThread {
                        addLoaded = true
                        insertAdInDataList()
                    }
                }.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // A failed load keeps the ad slots when a cached ad is in mAdItems.
                        if (mAdItems.isNullOrEmpty()) addLoaded = false
                    }
                }).build()
            // Requests a single ad.
            adLoader.loadAds(AdRequest.Builder().build(), 1)
        }
    }

    /**
     * Returns the number of items in this adapter.
     */
    override fun getItemCount(): Int {
        val listSize = getItemList()?.size ?: 0
        return if(listSize > 0) {
            if (addLoaded) {
                // One further ad slot for every AD_DISPLAY_FREQUENCY - 1 list items after the first
                val adItemsCount = (listSize - 1) / (AD_DISPLAY_FREQUENCY - 1)
                // The extra one is the ad at position 0. For example, 20 items give 19 / 19 = 1
                // more ad, so 22 rows with ads at 0 and 20.
                listSize + adItemsCount + 1
            } else{
                listSize
            }
        } else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Non-ad rows get view type 0, which is the same constant used as the ad list index and is
        // what the subclass receives in onCreateItemViewHolder.
        return if (position % AD_DISPLAY_FREQUENCY == 0 && addLoaded) AD_TYPE else AD_INDEX
    }

    /**
     * Binds the native ad to ad holders and delegates all other holders
     * to [onBindItemViewHolder] with the mapped list position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NativeAdHolder) {
            val nativeAd = when {
                // Only the first ad is used, whatever the slot position.
                mAdItems?.size!! > 0 -> mAdItems?.get(AD_INDEX)
                else -> null
            }
            if (nativeAd != null) {
                val adView = holder.itemView
               adView.findViewById<TextView>(R.id.native_ad_title)?.text = nativeAd.headline
                adView.findViewById<Button>(R.id.native_ad_call_to_action)?.text = nativeAd.callToAction
                adView.findViewById<NativeAdView>(R.id.ad_view)?.callToActionView =
                    adView.findViewById<Button>(R.id.native_ad_call_to_action)

                adView.findViewById<NativeAdView>(R.id.ad_view)?.iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)

                try {
                    adView.findViewById<NativeAdView>(R.id.ad_view)?.iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
                    adView.findViewById<NativeAdView>(R.id.ad_view)?.mediaView = adView.findViewById<MediaView>(R.id.native_ad_media)

                    adView.findViewById<MediaView>(R.id.native_ad_media)?.visibility = View.VISIBLE

                    // The icon view is hidden when the ad has no icon drawable.
                    if (nativeAd.icon == null || nativeAd.icon?.drawable == null) {
                        adView.findViewById<NativeAdView>(R.id.ad_view)?.iconView?.visibility = View.GONE
                    } else {
                        (adView.findViewById<NativeAdView>(R.id.ad_view)?.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                        adView.findViewById<NativeAdView>(R.id.ad_view)?.iconView?.visibility = View.VISIBLE
                    }

                } catch (e: Exception) {}

                // This still runs if the view wiring above threw, since exceptions there are
                // swallowed.
                adView.findViewById<NativeAdView>(R.id.ad_view)?.setNativeAd(nativeAd)
            }
        } else {
            // Exceptions from the subclass bind are swallowed, so the row stays unbound instead of
            // crashing.
            runCatching {
                onBindItemViewHolder(holder, position(position))
            }
        }
    }

    /**
     * Creates a native ad holder for ad slots and delegates all other
     * view types to [onCreateItemViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AD_TYPE -> NativeAdHolder.from(parent)
            else -> onCreateItemViewHolder(parent, viewType)
        }
    }


    companion object {
        /**
         * Spacing between ad rows; both getItemCount and position depend on it.
         */
        private const val AD_DISPLAY_FREQUENCY = 20
        const val AD_TYPE = 2
        const val AD_INDEX = 0
    }

    // Used for mapping between positions in the adapters list
    // and positions in the view.
    fun position(position: Int):Int {
        return if (addLoaded) {
            // Subtracts the ads at or before this row. Position 21 has ads at 0 and 20, so 21 - (1
            // + 1) = 19, and position 19 maps to 18. Position 0, an ad row, would give -1 and is
            // clamped to 0.
            if(position - ((position / AD_DISPLAY_FREQUENCY) + 1)<0) 0 else position - ((position / AD_DISPLAY_FREQUENCY) + 1)
        } else {
            position
        }
    }
}
