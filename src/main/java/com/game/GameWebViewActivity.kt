/*
 * Hosts a full-screen, JavaScript-enabled WebView game and decides what happens when the user
 * leaves it. The start URL comes from PushNotificationManager.GameLaunchState when one is set,
 * which also turns on an exit interstitial. Otherwise it comes from the "url" extra that
 * Launcher.launch puts on the intent. onCreate preloads the interstitial into
 * EntryInterstitialSingletone, and onBackPressed later shows it before opening the downloader
 * screen. onDestroy reports the time spent in whole minutes.
 */
package com.game

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.ads.AdListener
import com.zenlalin.core_pulgin.core.notification.PushNotificationManager
import com.ixrovel.themelibrary.EntryInterstitialSingletone
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.databinding.GameWebviewActivityBinding
import com.ixrovel.themelibrary.loadInterstitialAd
import com.ixrovel.themelibrary.logException
import app.support.AdGatekeeper

class GameWebViewActivity : AppCompatActivity() {

    private val binding: GameWebviewActivityBinding by lazy {
        GameWebviewActivityBinding.inflate(layoutInflater)
    }
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Both values are read when the activity object is built, before onCreate runs. A non-null
     * initialUrl later forces shouldShowAdOnExit to true.
     */
    private val initialUrl: String? = PushNotificationManager.GameLaunchState.getGameUrl()
    private var shouldShowAdOnExit: Boolean = PushNotificationManager.GameLaunchState.shouldShowAdOnExit()


    companion object Launcher {
        fun launch(activity: Activity?, url: String?) {
            // runCatching swallows any exception from building or starting the intent. A null or
            // empty url returns without launching anything.
            activity.runCatching {
                if (url.isNullOrEmpty()) return@runCatching
                val intent = Intent(this, GameWebViewActivity::class.java)
                intent.putExtra("url", url).also {
                    this?.startActivity(it)
                }
            }
        }
    }

    private fun hideSystemBars() {
        runCatching {
            val windowInsetsController =
                ViewCompat.getWindowInsetsController(window.decorView) ?: return@runCatching
            // Configure the behavior of the hidden system bars
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            // Hide both the status bar and the navigation bar
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())


        }
    }

    private fun enterImmersiveMode() {
        runCatching {
            window.run {
                // These flags let the layout extend under the status bar, which then shows through
                // its transparent color.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                setWindowFlag(
                    this@GameWebViewActivity,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    false
                )
                statusBarColor = Color.TRANSPARENT
            }

        }
    }

    /**
     * Sets or clears only the given bits, then writes the attributes back so the change is
     * applied. For example, flags 0b1100 with bits 0b0100 and on set to false gives 0b1000.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val window: Window = activity.window
        val layoutParams: WindowManager.LayoutParams = window.attributes
        if (on) {
            layoutParams.flags = layoutParams.flags or bits
        } else {
            layoutParams.flags = layoutParams.flags and bits.inv()
        }
        window.attributes = layoutParams
    }
    override fun onBackPressed() {
        // Back first walks the WebView history. Only at the first page does it leave, through the
        // ad path when an exit ad is wanted, or through normal back handling otherwise.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else if (shouldShowAdOnExit) {
            // The downloader screen opens after the ad closes, or right away when no ad is loaded
            // or the user is ad-free.
            if (EntryInterstitialSingletone.mInterstitialAd != null && !AdGatekeeper.isAdFree()) {
                EntryInterstitialSingletone.showInterstitialAd(this, object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        openDownloaderActivity()
                    }
                })
            } else {
                openDownloaderActivity()
            }
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterImmersiveMode()
        hideSystemBars()

        runCatching {
            setContentView(binding.root)
            binding.webView.settings.javaScriptEnabled = true

            binding.webView.webChromeClient = object : WebChromeClient() {

                override fun onProgressChanged(view: WebView, progress: Int) {
                    // Scales the WebView's 0 to 100 progress by 1000, so 50 becomes 50000.
                    setProgress(progress * 1000)
                }
            }

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView, errorCode: Int, description: String, failingUrl: String
                ) {
                    Toast.makeText(this@GameWebViewActivity, "Oh no! $description", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            if (initialUrl != null) {
                shouldShowAdOnExit = true
                binding.webView.loadUrl(initialUrl)
            } else {
                intent?.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
            }
            startTime = System.currentTimeMillis()
        }.getOrElse { e ->
            e.message?.also {
                // Only failures whose message contains the lowercase text "webview" are logged;
                // all others are dropped.
                if (it.contains("webview")) {
                    logException(Throwable("Error in Web view", e))
                }
            }
        }

        // Preloads the exit ad only when none is cached, an exit ad is wanted and the user is not
        // ad-free. The callback stores the ad where onBackPressed looks for it.
        if (EntryInterstitialSingletone.mInterstitialAd == null && shouldShowAdOnExit) {
            if (!AdGatekeeper.isAdFree()) {
                loadInterstitialAd(getString(R.string.interstitial_ad_unit_id), callback = {
                    EntryInterstitialSingletone.setInterstitial(it)
                })

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            endTime = System.currentTimeMillis()
            // Integer division by 60 and then 1000 gives whole minutes, so 150000 ms reports 2.
            FirebaseAnalyticsUtils.sendEventWithValue(this, "game_action", "stay_time", "" + (endTime - startTime) / 60 / 1000)

            binding.webView.destroy()
        }
    }

    private fun openDownloaderActivity() {
        runCatching {
            val intent = Intent("com.ixrovel.video.downloader.VIDEO_DOWNLOADER_ACTION")
            // Assigning flags replaces any existing ones with CLEAR_TOP before CLEAR_TASK is
            // added. finish then removes this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }

    }

}
