/*
 * Runs the app's launch screen: it sets the language, asks for ad consent, and only then starts
 * the rest of startup through the callback passed to askingEuUserConsent. That callback does
 * one-time bookkeeping and remote-config reads on a background thread, cleans the saved tab queue,
 * and then either waits for an ad or waits a plain delay. Every route leaves through
 * startWithoutDelay, which opens the browser or the permission screen and finishes this activity.
 * The fields delay, adHasShown, apphastarted and afterResumeExecute settle the race between the
 * entry interstitial loading, its timeout, and the activity being paused.
 */
package com.ixrovel.video.downloader.splash

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.DownloadAdHandlerSingleton
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ixrovel.dpgenerator.api.FetchApiData
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.EntryInterstitialSingletone
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import com.ixrovel.themelibrary.GlobalContextWrapper
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.themelibrary.isR
import com.ixrovel.themelibrary.loadInterstitialAdWithoutEntryAdsEnable
import com.ixrovel.themelibrary.loadInterstitialWithListener
import com.ixrovel.themelibrary.logException
import com.ixrovel.themelibrary.uiThread
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase
import com.ixrovel.themelibrary.extension.executeOnBackGroundThread
import com.ixrovel.themelibrary.extension.setNavigationOrStatusBarColor
import com.ixrovel.themelibrary.ui.AppProgressDialog
import com.ixrovel.video.downloader.AppOpenManagerForSplash
import com.ixrovel.video.downloader.MainBrowserActivity
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.permissoin.AllowedPermissionScreen
import com.ixrovel.video.downloader.tab.TabModal
import com.ixrovel.video.downloader.tab.TabQueue
import com.elbelix.hasStoragePermissions
import app.notify.topics.TopicSubscribeTask as FcmLogRegister
import filedb.FileDbUtils
import task.AsyncTaskCoroutine
import task.RcMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CustomSplashScreen")
class VideoDownloaderSplash : BaseActivityParent() {
    /**
     * Milliseconds that withDelay waits before opening the next screen. Ad paths set it to 0 so
     * that later calls to withDelay launch at once.
     */
    var delay = 1000L
    /**
     * Longest wait, in milliseconds, for the entry interstitial to load. loadInterstitialAdEntryAd
     * replaces it with the remote-config splash time before it is used.
     */
    var delayForIntrsLoad = 2000L
    /**
     * Set by the load timeout when it has already opened the next screen. An ad that loads after
     * that is stored for later instead of being shown here.
     */
    var apphastarted = false
    /**
     * Despite its name, this becomes true when the entry interstitial has loaded, before it is
     * shown. It becomes false on load failure, and the timeout reads it to decide whether to open
     * the next screen itself.
     */
    var adHasShown = false
    /**
     * Starts true and is cleared only when the consent form finishes and ads still cannot be
     * requested. It gates MobileAds.initialize and every ad load below.
     */
    private var adsConsented = true
    private var consentInformation: ConsentInformation? = null
    /**
     * Set when the ad was ready but the activity was not alive to show it. onResume then opens the
     * next screen with no delay.
     */
    private var afterResumeExecute = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtils.setLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_downloader_splash)

        DownloadAdHandlerSingleton.initialize()
        // The callback can be invoked several times: after the consent form, on consent-update
        // failure, and directly at the end of askingEuUserConsent. The guard below lets only the
        // first invocation run.
        askingEuUserConsent {
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return@askingEuUserConsent
            }
            isMobileAdsInitializeCalled.set(true)

            executeOnBackGroundThread {
                val getPreFetchDPData =
                    AppThemePrefrences.GetLongSharedPreference(this, "DP_DATA_API_TIME")
                val timeAfterWhichAPIExecute =
                    RemotConfigUtils.getDpGeneratorApiHitTime(this)

                // The interval is in hours. For example, with a remote value of 24 and a last
                // fetch 25 hours ago, 90,000,000 ms ≥ 86,400,000 ms, so a fetch starts if the
                // device is online.
                if (((((System.currentTimeMillis() - getPreFetchDPData) >= (1000 * (60 * 60)) * timeAfterWhichAPIExecute))) && ThemeUtils.isDeviceOnline(
                        this
                    )
                ) {
                    FetchApiData().fetchStart { }
                }
                RemotConfigUtils.getAllShortcutLinkDataValue(GlobalContextWrapper.context)
                // The map is cleared before it is refilled so that this launch's remote-config
                // values replace those of an earlier launch.
                RcMap.clear()
                RemotConfigUtils.getLanguageData(this)
                RcMap.put("disable_restore_state_new",
                    RemotConfigUtils.getDisableSaveInstanceFlag(this))

                // The first-open time is written only once. It reuses an earlier last-open time if
                // one is stored, so a user who upgrades keeps their original date.
                if (AppThemePrefrences.GetLongSharedPreference(
                        this,
                        "FIRST_TIME_OPEN_APP",
                        0L
                    ) == 0L
                ) {
                    val ltst = AppThemePrefrences.GetLongSharedPreference(this, "LASTOPENTIME", 0L)
                    if (ltst > 0) {
                        AppThemePrefrences.SetLongSharedPreference(this, "FIRST_TIME_OPEN_APP", ltst)
                    } else {
                        AppThemePrefrences.SetLongSharedPreference(this, "FIRST_TIME_OPEN_APP", System.currentTimeMillis())
                    }
                }


                // Failures here are swallowed, so the remote-config reads and ad initialization
                // that follow still run.
                runCatching {
                    val isHiderAvail =
                        AppThemePrefrences.GetSharedPreference(this@VideoDownloaderSplash, "HIDER_URI")
                    if (TextUtils.isEmpty(isHiderAvail)) {
                        val isFirstTime =
                            AppThemePrefrences.GetBooleanSharedPreference(this@VideoDownloaderSplash, "FIRST_TIME", false)
                        // The FIRST_TIME flag makes this branch run once. On devices where isR()
                        // holds, the user counts as old only if the video database already has
                        // entries; on other devices they always count as old.
                        if (!isFirstTime) {
                            AppThemePrefrences.SetBooleanSharedPreference(this@VideoDownloaderSplash, "FIRST_TIME", true)
                            val listFP: List<FilepathDatabase> = FileDbUtils.getVideoFileFromDB()
                            if (isR()) {
                                AppThemePrefrences.SetBooleanSharedPreference(
                                    this@VideoDownloaderSplash,
                                    "IS_OLD_USER",
                                    listFP != null && listFP.isNotEmpty()
                                )
                            } else {
                                AppThemePrefrences.SetBooleanSharedPreference(this@VideoDownloaderSplash, "IS_OLD_USER", true)
                            }
                        }
                    } else {
                        // With a HIDER_URI stored, the flag is rewritten on every launch: false
                        // where isR() holds and true otherwise.
                        if (isR()) {
                            AppThemePrefrences.SetBooleanSharedPreference(this@VideoDownloaderSplash, "IS_OLD_USER", false)
                        } else {
                            AppThemePrefrences.SetBooleanSharedPreference(this@VideoDownloaderSplash, "IS_OLD_USER", true)
                        }
                    }
                }
                RemotConfigUtils.getVDAdsEnableValue(this)
                RemotConfigUtils.getEnableCookies(this)
                RemotConfigUtils.getLunchingAfterAllow(applicationContext)

                // adsConsented is already final here, because the consent callback that started
                // this block set it before the callback was invoked.
                if (adsConsented) runCatching {
                    // Initialize the Google Mobile Ads SDK.
                    MobileAds.initialize(this@VideoDownloaderSplash) { }
                }
            }

            // Offline or without ad consent, no ad is attempted and the next screen opens after the
            // plain delay.
            if (adsConsented && ThemeUtils.isDeviceOnline(this@VideoDownloaderSplash)) {
                //if onboarding loads intrstadd
                if (AppThemePrefrences.GetBooleanSharedPreference(
                        this,
                        "ON_BOARDING_TYPE",
                        false
                    )
                ) {
                    // With the onboarding flag, only the entry interstitial is tried. Otherwise an
                    // app-open ad is fetched whose callback opens the next screen, and an entry
                    // interstitial is loaded in parallel and kept in EntryInterstitialSingletone
                    // for later.
                    loadInterstitialAdEntryAd()
                } else {
                    AppOpenManagerForSplash.fetchAd(this@VideoDownloaderSplash) {
                        startWithoutDelay()
                    }
                    //load intrstadd
                    this@VideoDownloaderSplash.loadInterstitialAdWithoutEntryAdsEnable(resources.getString(
                        R.string.interstitial_entry_ad_unit_id)) { InterstitialAd ->
                        EntryInterstitialSingletone.setInterstitial(InterstitialAd)

                    }
                }

                // The splash banner unit id must be set before loadAds runs.
                mBannerAdmobUnitId = resources?.getString(R.string.banner_ad_unit_id_splash)

                loadAds()
            } else {
                // With the default delay, the next screen opens after 1000 ms.
                withDelay()
            }

            setNavigationOrStatusBarColor(R.color.grey900, R.color.grey900)

            try {
                // The multi-process flag and the cancel of notification 1 are grouped in one try
                // block. Any exception from either is dropped, so startup goes on.
                AppThemePrefrences.SetBooleanSharedPreferenceMultiProcess(
                    this,
                    "CLOSE_ALL_TAB_FROM_NOTIFICATION",
                    true
                )
                val notificationManager =
                    this.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                notificationManager?.cancel(1)
            } catch (ignored: Exception) {

            }


            // Cleans the tab queue off the main thread. Incognito tabs are always removed and the
            // queue saved. When session-tab saving is on in remote config, the saved queue is
            // reloaded and emptied. Nothing is returned, and the empty pre and post hooks do
            // nothing.
            AsyncTaskCoroutine(object : AsyncTaskCoroutine.Callback<List<TabModal>> {
                override fun onPreExecute() {
                }

                override fun doInBackground(): List<TabModal>? {
                    val isSessionTab = RemotConfigUtils.getSaveSessionTab(this@VideoDownloaderSplash)

                    try {
                        var queue: TabQueue = TabQueue.load(this@VideoDownloaderSplash)
                        /*remove incognito tab on init, if any*/
                        queue.deleteAllIncognitoTab()
                        /*save any changes made to queue*/
                        queue.save(this@VideoDownloaderSplash)

                        if (isSessionTab) {
                            // This reloads the queue just saved, so deleteAll works on the stored
                            // state and not on the in-memory copy.
                            queue = TabQueue.load(this@VideoDownloaderSplash)
                            // Tab remove all tab item from database
                            queue.deleteAll()
                            /*save any changes made to queue*/
                            queue.save(this@VideoDownloaderSplash)
                        }
                    } catch (ex: Exception) {
                    }

                    return null
                }

                override fun onPostExecute(list: List<TabModal>?) {
                }

            }, 100).execute()

        }


        try {
            // This sits outside the consent callback, so topic registration starts on every
            // onCreate whatever the consent outcome. A failure is logged wrapped with its cause.
            FcmLogRegister(
                applicationContext
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        } catch (e: Exception) {
            logException(Throwable(" FCM Failed to register", e))
        }

    }

    override fun onPostResume() {
        super.onPostResume()

        try {
            // Runs on each return to the foreground, not only on first start. Errors are logged
            // with their message only.
            RemotConfigUtils.setFirebaseRemoteConfig(this)
        } catch (ex: Exception) {
            logException(Exception("CUSTOM ERROR RemoteConfig error " + ex.message))
        }

    }

    override fun onResume() {
        super.onResume()
        // Completes a launch that showInterstitialAdSplash put off because the activity was not
        // alive.
        if (afterResumeExecute) {
            delay = 0
            withDelay()
        }
    }

    /**
     * Reads the timeout and both enable flags on a background thread, then starts the load and the
     * timeout on the UI thread. For example, with 2000 ms: a load at 1500 ms sets adHasShown, so
     * the timeout does nothing; a failure at 1500 ms leaves it false, so the timeout launches at
     * 2000 ms; a load at 2500 ms finds apphastarted true, so the ad is only stored. If either flag
     * is off, the plain delay is used.
     */
    private fun loadInterstitialAdEntryAd() {
        backGroundThread {
            delayForIntrsLoad =
                RemotConfigUtils.getSplashTime(this, delayForIntrsLoad)

            if (RemotConfigUtils.getInterstitialEntryAdsEnableValue(
                    this
                ) && RemotConfigUtils.getVDAdsEnableValue(
                    this
                )
            ) {
                // If the activity is no longer alive, nothing is loaded and no timeout is posted.
                if (ThemeUtils.getActivityIsAlive(this)) {
                    uiThread {

                        this@VideoDownloaderSplash.loadInterstitialWithListener(
                            resources.getString(R.string.interstitial_entry_ad_unit_id),
                            object : InterstitialAdLoadCallback() {
                                override fun onAdFailedToLoad(p0: LoadAdError) {
                                    super.onAdFailedToLoad(p0)
                                    adHasShown = false
                                    FirebaseAnalyticsUtils.sendEvent(
                                        applicationContext,
                                        "ENTERY_INST_APP_FAILED",
                                        "ENTERY_INST_AD_LOADED_FAILED"
                                    )
                                }

                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    super.onAdLoaded(interstitialAd)
                                    // This dialog is shown before the ad and dismissed once the ad
                                    // closes.
                                    val dialog = AppProgressDialog(
                                        this@VideoDownloaderSplash,
                                        true
                                    )
                                    mInterstitialAd = interstitialAd

                                    mInterstitialAd?.fullScreenContentCallback =
                                        object : FullScreenContentCallback() {

                                            override fun onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent()
                                                // Ads were turned off just before show in
                                                // showInterstitialAdSplash, and they are turned back
                                                // on once the ad is gone.
                                                DownloadAdHandlerSingleton.setAdsAllowed(
                                                    true
                                                )
                                                dialog.dismiss()
                                                delay = 0
                                                AppProgressDialog(
                                                    this@VideoDownloaderSplash,
                                                    false
                                                ).showDelay {
                                                    startWithoutDelay()
                                                }
                                            }

                                            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                                super.onAdFailedToShowFullScreenContent(p0)
                                                // A failure to show is handled like a dismissal, so
                                                // the user still reaches the next screen.
                                                onAdDismissedFullScreenContent()
                                            }

                                            override fun onAdShowedFullScreenContent() {
                                                super.onAdShowedFullScreenContent()
                                                // Stores when the interstitial appeared, for other
                                                // code that reads this preference.
                                                AppThemePrefrences.SetLongSharedPreference(
                                                    applicationContext,
                                                    "INTS_AD_OPEN_TIME",
                                                    System.currentTimeMillis()
                                                )

                                            }
                                        }
                                    adHasShown = true
                                    if (!apphastarted) {
                                        dialog.showDelay {
                                            showInterstitialAdSplash()
                                        }
                                    } else {
                                        EntryInterstitialSingletone.setInterstitial(
                                            mInterstitialAd
                                        )
                                        FirebaseAnalyticsUtils.sendEvent(
                                            applicationContext,
                                            "ENTERY_INST_APP",
                                            "ENTERY_INST_AD_LOADED_LATE"
                                        )
                                    }

                                }
                            })

                        // This timeout is the only exit when the load fails, because
                        // onAdFailedToLoad itself starts nothing.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!adHasShown) {
                                apphastarted = true
                                startWithoutDelay()

                            }
                        }, delayForIntrsLoad)
                    }
                }
            } else {
                uiThread {
                    if (ThemeUtils.getActivityIsAlive(this)) {
                        withDelay()
                    }
                }
            }


        }
    }

    /**
     * Shows the loaded interstitial, whose callbacks later open the next screen. With no ad it
     * launches at once. If the activity is not alive, the launch is left to onResume.
     */
    fun showInterstitialAdSplash() {
        if (isActivityAlive) {
            if (mInterstitialAd != null) {
                DownloadAdHandlerSingleton.setAdsAllowed(
                    false
                )
                mInterstitialAd?.show(this@VideoDownloaderSplash)
            } else {
                delay = 0
                withDelay()
            }
        } else {
            afterResumeExecute = true
        }

    }

    /**
     * Chooses the browser when storage permission is already held, otherwise the permission
     * screen. finish keeps the splash off the back stack, and any exception from starting is
     * swallowed.
     */
    fun startWithoutDelay() {
        runCatching {
            val intent =
                if (hasStoragePermissions()) Intent(
                    this@VideoDownloaderSplash,
                    MainBrowserActivity::class.java
                ) else Intent(
                    this@VideoDownloaderSplash,
                    AllowedPermissionScreen::class.java
                )
            startActivity(intent)
            finish()
        }

    }

    /**
     * A new Timer is created for each call, and delay is read when the task is scheduled, so later
     * changes to delay do not affect a launch already scheduled.
     */
    fun withDelay() {
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    startWithoutDelay()
                }
            }, delay
        )
    }

    /**
     * Shared by all invocations of the consent callback, so the startup body runs once per
     * activity instance.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * Refreshes consent info, then shows the form if one is required. After the form, the callback
     * is invoked either way, with adsConsented cleared when ads still cannot be requested. On
     * update failure it is invoked with adsConsented left true.
     */
    private fun askingEuUserConsent(initializeMobileAdsSdk: () -> Unit) {
        // Request an update to the consent information.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation?.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError ->
                    if (consentInformation?.canRequestAds() == true) {
                        initializeMobileAdsSdk.invoke()

                    } else {
                        adsConsented = false
                        initializeMobileAdsSdk.invoke()
                    }
                }
            }, {
                initializeMobileAdsSdk()

            })

        // Consent kept from an earlier session lets startup begin at once, without waiting for the
        // refresh. The later callbacks are then stopped by the guard.
        if (consentInformation?.canRequestAds() == true) {
            initializeMobileAdsSdk.invoke()

        }
    }
}
