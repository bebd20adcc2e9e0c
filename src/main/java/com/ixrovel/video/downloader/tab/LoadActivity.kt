/*
 * Shows a HistoryFragment built from the launch intent's extras, with a banner ad below it.
 * onCreate applies the theme (skipped for incognito) and the language before super.onCreate, sets
 * the bound layout, and adds the fragment only when a "lUrl" extra exists. It then calls loadAds.
 * loadAds reads the remote config off the UI thread, then returns to the UI thread to configure
 * the AdView, which joins the container only once an ad has loaded.
 */
package com.ixrovel.video.downloader.tab

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.themelibrary.extension.loadFragment
import com.ixrovel.themelibrary.uiThread
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.LoadActivityBinding
import com.ixrovel.video.downloader.history_feature.HistoryFragment

class LoadActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which happens in setContentView during onCreate, after the
     * activity has a working layoutInflater.
     */
    private val mBinding by lazy {
        LoadActivityBinding.inflate(layoutInflater)
    }

    /**
     * False when the extra or the intent is absent; it is read before super.onCreate so the theme
     * can be skipped.
     */
    val incognito by lazy {
        intent?.getBooleanExtra("incognito", false) ?: false
    }

    // Loads the banner ad when remote config allows it; hides the container otherwise or on failure.
    fun loadAds(): Result<Unit> {
        val ct = mBinding.adCt
        // Built on the calling thread before any background work, and captured by the listener
        // that later adds it to the container.
        val adView = AdView(this)
        // A failure caught by this outer runCatching hides the ad container in the apply block
        // below.
        return runCatching {
            backGroundThread {
                if (RemotConfigUtils.getVDAdsEnableValue(this@LoadActivity)) {
                    uiThread {
                        // The config check ran off the UI thread, so the activity may already be
                        // finishing; in that case no ad is set up.
                        if (!ThemeUtils.getActivityIsAlive(this@LoadActivity)) return@uiThread
                        runCatching {
                            val adRequest = AdRequest.Builder().build()
                            adView.adUnitId = getString(R.string.banner_ad_unit_id)
                            adView.setAdSize(ThemeUtils.getAdaptiveAdSize(this@LoadActivity))
                            adView.loadAd(adRequest)
                            adView.adListener = object : AdListener() {
                                override fun onAdClosed() {
                                }

                                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                                }

                                // The ad view is attached only after a successful load, and
                                // clearing the container first stops a second load from stacking
                                // views.
                                override fun onAdLoaded() {
                                    ct.adViewContainer.removeAllViews()
                                    ct.adViewContainer.addView(adView)

                                }

                                override fun onAdOpened() {
                                }
                            }

                        }
                    }
                } else {
                    // Visibility changes go through the UI thread because this branch runs on the
                    // background thread.
                    uiThread {
                        ct.adViewContainer.visibility = View.GONE
                    }
                }
            }
        }.apply {
            if (this.isFailure) {
                ct.adViewContainer.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!incognito) ThemeUtils.onActivityCreateSetTheme(this)
        ThemeUtils.setLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        val lUrl = intent.getStringExtra("lUrl")
        val ltitle = intent.getStringExtra("ltitle")
        val fromHistory = intent.getBooleanExtra("from_history",false)
        // Without a URL no fragment is added; the title may still be null when passed on.
        if (lUrl != null) {
            HistoryFragment.newInstance(lUrl, ltitle,fromHistory).loadFragment(this, R.id.container)
        }
        loadAds()
    }
}
