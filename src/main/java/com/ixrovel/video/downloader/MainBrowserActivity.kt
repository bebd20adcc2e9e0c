/*
 * Main, non-incognito browser screen. Before the base class's onCreate it applies the theme and
 * language and sets the exit-ad flag. It then asks for notification permission unless the screen
 * was opened from onboarding, checks for an app update, and loads the site scripts on a background
 * thread. When remote config enables cookies, that background work also clears web storage,
 * cookies and cache. It finishes by showing the language prompt and loading ads. Between resume
 * and pause it listens for the "COLS_TAB_NOTIFICATION" broadcast and notifies every tab when one
 * arrives.
 */
package com.ixrovel.video.downloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrovel.languge.AppLanguage
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.video.downloader.inApp.InAppUpdate
import com.ixrovel.video.downloader.js.FacebookJs
import com.ixrovel.video.downloader.js.Gag9js
import com.ixrovel.video.downloader.js.InstagramJs
import com.ixrovel.video.downloader.js.PinterestJs
import com.ixrovel.video.downloader.js.RedditJs
import com.ixrovel.video.downloader.js.TwitterJs
import com.elbelix.requestNotificationPermission
import broadcast.BroadcastRegistrar

class MainBrowserActivity : RocksDownloaderMainScreen() {

    private val mInAppUpdate : InAppUpdate by lazy { InAppUpdate(this@MainBrowserActivity) }
    /**
     * Read once on first access; a missing intent or extra counts as false, so the permission
     * request is made.
     */
    private val fromOnBoarding by lazy {
        intent?.getBooleanExtra("from_on_boarding",false) ?: false
    }
    override fun isIncognitoMode(): Boolean  = false

    /**
     * The returned result is ignored; the home fragment is scrolled only while it is attached, and
     * any error is swallowed.
     */
    private val languageSettingActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            try {
                newHomePageFragment?.apply {
                    if (isAdded){
                        smoothScrollToLastAndBack()
                    }
                }
            }catch (ignored: Throwable){
            }
        }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    /**
     * Forwards request and result codes so the in-app update flow can react to its own request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mInAppUpdate.onActivityResult(requestCode, resultCode)
    }

    override fun onBackPressed() {
        // When isBackLotte() returns false, the press is consumed here and the base handler never
        // runs.
        if (!isBackLotte()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // These three steps run before super.onCreate, so the base class's setup already sees
        // them.
        ThemeUtils.onActivityCreateSetTheme(this)
        ThemeUtils.setLanguage(this)
        isExitAdLoad = true
        super.onCreate(savedInstanceState)

        if(!fromOnBoarding){
            requestNotificationPermission()
        }
        mInAppUpdate.checkUpdate()
        // Throwaway WebView, only used to clear the shared WebView cache below
        val s = try { WebView(this)  }catch (ignored : Throwable){ null }
        // The script loads and the optional clearing run off the main thread. The clearing reuses
        // the WebView created above, which is null if creating it failed, and any error it throws
        // is swallowed.
        backGroundThread {
            FacebookJs.loadScript()
            Gag9js.loadScript()
            PinterestJs.loadScript()
            TwitterJs.loadScript()
            InstagramJs.loadScript()
            RedditJs.loadScript()
            if (RemotConfigUtils.getEnableCookies(this)) {
                try {
                    WebUtils.clearWebStorage()
                    WebUtils.clearCookies(this)
                    WebUtils.clearCache(s)
                } catch (ignored: Throwable) {
                }
            }

        }
        AppLanguage(this).showAppLanguage(languageSettingActivity)
        loadAds()
    }

    override fun onResume() {
        try {
            val filter = IntentFilter()
            filter.addAction("COLS_TAB_NOTIFICATION")
            // The receiver is registered on every resume and released on pause. Registration
            // failures are ignored so resume still completes.
            BroadcastRegistrar.register(this, broadcastReceiver, filter)
        }catch (ex : Exception) {}

        // Runs before super.onResume on each resume.
        mInAppUpdate.newVersionUpdate()
        super.onResume()
    }

    override fun onPause() {
        // Throws when the registration above failed; that is ignored as well.
        try {
            unregisterReceiver(broadcastReceiver)
        }catch (ex : Exception) {}
        super.onPause()
    }

    /**
     * Broadcasts that arrive while ThemeUtils reports the activity as not alive are dropped.
     */
    private val  broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ThemeUtils.getActivityIsAlive(this@MainBrowserActivity)) {
                notifyAllTabWhenCloseNotification()
            }
        }
    }
}
