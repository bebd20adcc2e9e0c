/*
 * Hosts the display-picture generator screen by swapping one fragment container between a data
 * list (DpApiDataFragment) and an editor (DpGeneratorEditFragment). onCreate reads the launch
 * flag, starts the view model fetch and interstitial handling, then shows the list. List and
 * editor events arrive through the listener interface: onItemClick opens the editor, and
 * onPageSelected records the page. The currentFragment and index fields are shared state, where
 * index is passed back whenever the list is rebuilt and currentFragment decides what back does.
 */
package com.ixrovel.dpgenerator

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.EntryInterstitialSingletone
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.loadInterstitialAd
import databinding.ActivityDpGeneratorBinding
import extras.ExtraKeys
import app.resids.SlidePageListener as DpGeneratorListener
import com.ixrovel.video.downloader.R

class DpGeneratorActivity : BaseActivityParent(), DpGeneratorListener {

    private val bindingLazy = lazy { ActivityDpGeneratorBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value
    private val viewModelLazy = lazy { ViewModelProvider(this)[DpApiDataViewModel::class.java] }
    private val viewModel get() = viewModelLazy.value
    /**
     * Set only by showDataList or onItemClick; onCreate ends with showDataList, so it is
     * initialised before back handling reads it.
     */
    private lateinit var currentFragment: Fragment
    /**
     * True only when the launching intent carries ExtraKeys.launchedFromOutsideKey() set to true;
     * back then starts the downloader action instead of returning to the previous screen.
     */
    private var launchedFromOutside = false
    /**
     * Last page reported by onPageSelected; showDataList passes it to
     * DpApiDataFragment.newInstance, so leaving the editor rebuilds the list at that page.
     */
    override var index = 0

    /**
     * Three cases in order: from the editor, back returns to the list; when launched from outside,
     * it starts the downloader action and finishes, after the interstitial closes if one is
     * loaded; otherwise it shows the interstitial and runs the default back.
     */
    override fun onBackPressed() {

        if (currentFragment is DpGeneratorEditFragment) {
            showDataList()
        } else if (launchedFromOutside) {
            if (EntryInterstitialSingletone.mInterstitialAd != null) {
                EntryInterstitialSingletone.showInterstitialAd(this, object : AdListener() {
                    // Navigation waits for the close callback, so the next screen starts only
                    // after the ad is dismissed.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        val videoPlayerIntent = Intent("com.ixrovel.video.downloader.VIDEO_DOWNLOADER_ACTION")
                        videoPlayerIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        videoPlayerIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(videoPlayerIntent)
                        finish()
                    }
                })
            } else {
                val videoPlayerIntent = Intent("com.ixrovel.video.downloader.VIDEO_DOWNLOADER_ACTION")
                videoPlayerIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                videoPlayerIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(videoPlayerIntent)
                finish()
            }
        } else {
            // No listener is passed, so the default back on the next line runs without waiting for
            // an ad-close callback.
            EntryInterstitialSingletone.showInterstitialAd(this@DpGeneratorActivity)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and before the binding inflates the layout.
        ThemeUtils.setLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (intent.extras != null) {
            // Checking the key first leaves launchedFromOutside false when the extra is absent.
            if (intent.extras?.containsKey(ExtraKeys.launchedFromOutsideKey()) == true) {
                ExtraKeys.launchedFromOutsideKey().let {
                    launchedFromOutside = intent?.getBooleanExtra(it, false) == true
                }
            }

        }
        loadAds()
        viewModel.getAll()
        //  Load api data
        binding.backButton.setOnClickListener {
            onBackButtonClick()
        }

        // Runs only when remote config enables ads: with no cached interstitial one is loaded into
        // the singleton for later screens, otherwise the cached one is shown right away.
        if (RemotConfigUtils.getVDAdsEnableValue(this)) {
            if (EntryInterstitialSingletone.mInterstitialAd == null) {
                this@DpGeneratorActivity.loadInterstitialAd(getString(R.string.interstitial_ad_unit_id)) { mInterstitialAd ->
                    EntryInterstitialSingletone.setInterstitial(mInterstitialAd)
                }
            } else {
                EntryInterstitialSingletone.showInterstitialAd(this)
            }

        }
        showDataList()
    }

    private fun onBackButtonClick() {
        onBackPressed()
    }

    override fun onItemClick(dataApiModel: DataApiModel) {
        val args = DpGeneratorEditFragment.Args(dataApiModel)
        currentFragment = DpGeneratorEditFragment.newInstance(args)
        replaceFragment(currentFragment)
    }

    override fun onPageSelected(index: Int) {
        this.index = index
    }

    override fun onRefresh() = showDataList()

    fun showDataList() {
        currentFragment = DpApiDataFragment.newInstance(index)
        replaceFragment(currentFragment)
    }


     fun replaceFragment(fragment: Fragment) {
        // runCatching swallows any transaction error, and commitAllowingStateLoss lets the replace
        // go through even after state is saved.
        runCatching {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment, fragment.tag)
                .commitAllowingStateLoss()
        }
    }
}
