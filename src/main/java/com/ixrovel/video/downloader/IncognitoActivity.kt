/*
 * Runs the browser screen in incognito mode. When both the device fingerprint setting and the
 * remote flag allow it, the screen is locked behind a biometric prompt: success unlocks it,
 * failure closes it, and an unusable sensor unlocks it. On creation it may wipe web storage and
 * cookies, resets the notification-close flag, shows the incognito notification and loads ads. A
 * receiver deletes all incognito tabs and finishes the screen on a notification broadcast. On
 * destroy, if no incognito tab is left, the notification is hidden and the web cache, storage and
 * cookies are cleared on a background thread.
 */
package com.ixrovel.video.downloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import broadcast.BroadcastRegistrar
import com.DownloadAdHandlerSingleton
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.themelibrary.extension.getActivity
import com.ixrovel.themelibrary.extension.getCheckFingerPrint
import com.ixrovel.themelibrary.uiThread
import com.ixrovel.video.downloader.fingerprint.Biometric
import com.ixrovel.video.downloader.fingerprint.BiometricListener
import com.ixrovel.video.downloader.tab.IncognitoNotification
import com.ixrovel.video.downloader.tab.TabQueue

class IncognitoActivity : RocksDownloaderMainScreen(), BiometricListener {
    private var incognitoNotification: IncognitoNotification? = null
    val incognito = true
    var biometric: Biometric? = null
    private var receiverRegistered = false

    /**
     * Always returns true, so any check made through this method treats the screen as incognito.
     */
    override fun isIncognitoMode(): Boolean {
        return true
    }


    companion object {
        /**
         * Opens at the given tab with the fingerprint prompt suppressed, because FINGER_PRINT is
         * false; nothing starts if the context resolves to no activity.
         */
        fun openIncognito(context: Context, tabIndex: Int) {
            // Ads are switched off before the screen launches; both overloads do this.
            DownloadAdHandlerSingleton.setAdEnabled(false)
            val intent = Intent(context, IncognitoActivity::class.java)
            intent.putExtra(RocksDownloaderMainScreen.INCOGNITO, true)
            intent.putExtra(RocksDownloaderMainScreen.TAB_INDEX, tabIndex)
            intent.putExtra("FINGER_PRINT", false)
            // If an instance already exists, it is brought to the front instead of creating
            // another one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            // Request code 210 lets the caller match the result 50 set by the broadcast receiver.
            context?.getActivity()?.startActivityForResult(intent, 210)
            context?.getActivity()?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * Opens with no tab chosen (index -1); the caller decides whether the fingerprint prompt
         * should show.
         */
        fun openIncognito(context: Context, finger: Boolean) {
            DownloadAdHandlerSingleton.setAdEnabled(false)
            val intent = Intent(context, IncognitoActivity::class.java)
            intent.putExtra(RocksDownloaderMainScreen.INCOGNITO, true)
            intent.putExtra(RocksDownloaderMainScreen.TAB_INDEX, -1)
            intent.putExtra("FINGER_PRINT", finger)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context?.getActivity()?.startActivityForResult(intent, 210)
            context?.getActivity()?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.setLanguage(this)
        // finger is read from the intent only when both gates pass, and it defaults to true if the
        // extra is missing; otherwise it keeps its inherited value.
        if (getCheckFingerPrint(this)!! && RemotConfigUtils.getFingerPrintIsEnabled(this)) {
            finger = intent?.getBooleanExtra("FINGER_PRINT", true)!!
        }

        // Set when tabs were closed from the notification, so leftover storage and cookies are
        // wiped on the next launch.
        if (AppThemePrefrences.GetBooleanSharedPreferenceMultiProcess(this, "CLOSE_ALL_TAB_FROM_NOTIFICATION")) {
            backGroundThread {
                WebUtils.clearWebStorage()
                WebUtils.clearCookies(this)
            }
        }
        backGroundThread {
            AppThemePrefrences.SetBooleanSharedPreferenceMultiProcess(this, "CLOSE_ALL_TAB_FROM_NOTIFICATION", false)
            // The gate check runs off the main thread; the Biometric object must be built on the
            // UI thread, and only if the activity survived the switch.
            if (getCheckFingerPrint(this)!! && RemotConfigUtils.getFingerPrintIsEnabled(this)) {
                uiThread {
                    if (ThemeUtils.getActivityIsAlive(this)) {
                        biometric = Biometric(this, this, true)
                        // Without finger the Biometric object exists but no prompt is shown.
                        if (finger) {
                            biometric?.showFingerprintSensor()
                        }
                    }
                }
            }

        }
        incognitoNotification = IncognitoNotification(this)
        incognitoNotification?.show()
        loadAds()
    }


    /**
     * Failed authentication closes the screen instead of revealing the tabs.
     */
    override fun onAuthenticationFailed() {
        finish()
    }

    /**
     * Clears the lock flags and reruns onStart, so the start logic runs again in the unlocked
     * state.
     */
    override fun onAuthenticationSucceeded() {
        if (ThemeUtils.getActivityIsAlive(this)) {
            finger = false
            isOpenSearch = false
            onStart()
        }
    }

    /**
     * The lock cannot apply (no sensor, no enrolled finger), so the screen unlocks.
     */
    override fun onBiometricError() {
        finger = false
        isOpenSearch = false
        onStart()
    }

    override fun onBiometricSucceeded() {

    }

    /**
     * The receiver is registered on the first resume and kept until onDestroy, so the
     * notification's tap also closes incognito while the screen is in the background.
     */
    override fun onResume() {
        if (!receiverRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("COLS_TAB_NOTIFICATION")
            BroadcastRegistrar.registerReceiver(this, broadcastReceiver, intentFilter)
            receiverRegistered = true
        }
        super.onResume()

    }


    //Closes the incognito tabs and this screen when the notification is tapped
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ThemeUtils.getActivityIsAlive(this@IncognitoActivity)) {
                // Result 50 tells the caller that the tabs were closed from the notification. With
                // no incognito tab left, onDestroy hides the notification.
                TabQueue.deleteAllIncognitoTab(context) {
                    setResult(50)
                    finish()
                }
            }

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if onResume registered the receiver, since unregistering an unknown
        // receiver throws.
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver)
        }
        try {
            // The WebView is read here on the main thread and handed to the background block.
            val webview = browserManager?.visibleWindow?.webView
            backGroundThread {
                try {
                    // getListTabModeWise(true) gives the incognito tabs; cleanup runs only when
                    // none remain, and any error is ignored.
                    if (getListTabModeWise(true).size <= 0) {
                        incognitoNotification?.hide()
                        WebUtils.clearCache(webview)
                        WebUtils.clearWebStorage()
                        WebUtils.clearCookies(this)
                    }
                } catch (ignored: Throwable) {
                }
            }

        } catch (ignored: Throwable) {
        }
    }
}
