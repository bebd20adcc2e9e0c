/*
 * Asks for media or storage read access and, once it is held, forwards the user to the next
 * screen. Flags and a deep link from the starting intent are copied into fields in onCreate, and
 * setIntents passes them on to every screen this activity opens. The allow button either asks for
 * permissions under request code 120 or, after a permanent denial, opens the app's system
 * settings, whose return also arrives as 120 and re-runs the check. A "do_not_ask" preference
 * links separate runs: a permanent denial sets it, onCreate reads it to start in settings mode,
 * and startApplication clears it after leaving.
 */
package com.ixrovel.video.downloader.permissoin

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.themelibrary.extension.executeOnBackGroundThread
import com.ixrovel.themelibrary.uiThread
import com.ixrovel.video.downloader.MainBrowserActivity
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.onbording.OnBoardingActivity
import com.elbelix.hasStoragePermissions
import com.elbelix.isAndroid13OrHigher
import com.elbelix.isAndroid14OrHigher
import com.elbelix.shouldShowStoragePermissionRationale
import app.support.AdGatekeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.setVisible

class AllowedPermissionScreen : AppCompatActivity() {
    internal var mPermissionImageView: ImageView? = null
    internal var mAllPermissionButton: Button? = null
    /**
     * When true, the allow button opens the app's system settings page instead of asking again; it
     * is set after a permanent denial, either in onRequestPermissionsResult or in onCreate from
     * the stored do_not_ask flag.
     */
    internal var opensettings = false
    var progress = false

    /**
     * These three flags, progress and deepLink are read from the launching intent in onCreate and
     * only passed on through setIntents.
     */
    private var storageFlag = false
    private var paidFlag = false
    private var homeFlag = false
    private var deepLink: String? = null

    /**
     * Reads the stored "DefaultPackJsonData" string and opens the purchase screen under request
     * code 10000, whose return onActivityResult turns into opening the browser; any throwable is
     * swallowed, so on failure this screen simply stays open.
     */
    fun launchIapBillingActivity() {
        executeOnBackGroundThread {
            try {
                val jsonData = AdGatekeeper.getStringPref(this@AllowedPermissionScreen, "DefaultPackJsonData")
                IapBillingActivity.startForResult(
                    this@AllowedPermissionScreen, 10000, IapBillingActivity.Params(jsonData)
                )
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * The permission set depends on the API level: 14 and up adds READ_MEDIA_VISUAL_USER_SELECTED
     * so partial photo access can count, 13 asks for images and video, and older versions ask for
     * WRITE_EXTERNAL_STORAGE; all use code 120, the same code as the settings return.
     */
    private fun requestPermission() {
        if (isAndroid14OrHigher) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                ),
                120
            )
        } else if (isAndroid13OrHigher) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                ),
                120
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                120
            )
        }
    }

    /**
     * Member extension so it can read this activity's fields; only true flags and a non-empty deep
     * link are added, so with homeFlag true and the rest false the next screen sees just
     * "home"=true and the other keys are absent.
     */
    fun Intent.setIntents(): Intent {
        if (homeFlag) {
            this.putExtra("home", homeFlag)
        }
        if (storageFlag) {
            this.putExtra("storage", storageFlag)
        }
        if (progress) {
            this.putExtra("progress", progress)
        }
        if (paidFlag) {
            this.putExtra("paid", paidFlag)
        }
        if (!TextUtils.isEmpty(deepLink)) {
            this.putExtra("DeepLink", deepLink)
        }
        return this
    }

    /**
     * Reads the remote launch value and the onboarding flag in the backGroundThread block, then
     * chooses and opens the next screen inside uiThread.
     */
    private fun startApplication() {

        backGroundThread {
            val value = RemotConfigUtils.getLunchingAfterAllow(applicationContext)
            val isAlreadyShowOnBoarding = AppThemePrefrences.GetBooleanSharedPreference(
                this@AllowedPermissionScreen,
                "ON_BOARDING_TYPE",
                false
            )
            uiThread {

                // The activity may have been destroyed while the preferences were being read, so
                // nothing is started in that case.
                if (!ThemeUtils.getActivityIsAlive(this@AllowedPermissionScreen)) {
                    return@uiThread
                }


                // Once onboarding has been shown, the remote config value is ignored and the
                // browser opens directly.
                if (isAlreadyShowOnBoarding) {
                    try {
                        startActivity(
                            Intent(
                                this@AllowedPermissionScreen,
                                MainBrowserActivity::class.java
                            ).setIntents()
                        )
                        finish()
                        // Clearing the flag after leaving means a later onCreate will not start in
                        // settings mode.
                        AppThemePrefrences.SetBooleanSharedPreference(
                            applicationContext,
                            "do_not_ask",
                            false
                        )
                    } catch (_: Throwable) {

                    }
                    return@uiThread
                }
                try {
                    // Remote config picks the next screen: onboarding types 0-2, purchase screen at 3 when online, else the browser
                    if (value == 0L) {
                        // The "type" extra carries the Long value itself, so OnBoardingActivity
                        // receives 0L, 1L or 2L.
                        val intent = Intent(
                            this@AllowedPermissionScreen,
                            OnBoardingActivity::class.java
                        )
                        intent.putExtra("type",value)
                        startActivity(
                            intent.setIntents()
                        )
                        finish()
                    } else if (value == 1L) {
                        val intent = Intent(this@AllowedPermissionScreen, OnBoardingActivity::class.java)
                        intent.putExtra("type",value)
                        startActivity(
                            intent.setIntents()
                        )
                        finish()
                    }else if (value == 2L) {
                        val intent = Intent(this@AllowedPermissionScreen, OnBoardingActivity::class.java)
                        intent.putExtra("type",value)
                        startActivity(
                            intent.setIntents()
                        )
                        finish()
                    }  else if (value == 3L && ThemeUtils.isDeviceOnline(this@AllowedPermissionScreen)) {
                        launchIapBillingActivity()
                    } else {
                        startActivity(
                            Intent(
                                this@AllowedPermissionScreen,
                                MainBrowserActivity::class.java
                            ).setIntents()
                        )
                        finish()
                    }
                    // Reached after every branch, including the purchase launch, so do_not_ask is
                    // cleared whichever screen was chosen.
                    AppThemePrefrences.SetBooleanSharedPreference(
                        applicationContext,
                        "do_not_ask",
                        false
                    )
                }catch (_: Throwable){

                }
            }
        }

    }


    /**
     * Proceeds at once when access is already held; otherwise the answer arrives later in
     * onRequestPermissionsResult.
     */
    private fun storagePermission() {
        if (this@AllowedPermissionScreen.hasStoragePermissions()) {
            startApplication()
        } else {
            requestPermission()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 120 here means the user came back from the settings page; the check runs again and
        // either proceeds or shows the system dialog again.
        if (requestCode == 120) {
            storagePermission()
        }
        // The browser opens after the purchase screen whatever resultCode it returned.
        if (requestCode == 10000) {
            try {
                startActivity(
                    Intent(
                        this@AllowedPermissionScreen,
                        MainBrowserActivity::class.java
                    ).setIntents()
                )
                finish()
            } catch (_: Throwable) {

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeFlag = intent?.getBooleanExtra("home", false) ?: false
        storageFlag = intent?.getBooleanExtra("storage", false) ?: false
        paidFlag = intent?.getBooleanExtra("paid", false) ?: false
        progress = intent?.getBooleanExtra("progress", false) ?: false
        deepLink = intent?.getStringExtra("DeepLink")
        setContentView(R.layout.activity_allowed_permission_screen)

        mPermissionImageView = findViewById(R.id.permission_imageView)

        mAllPermissionButton = findViewById(R.id.allow)

        mAllPermissionButton?.setOnClickListener { _ ->
            try {
                // In settings mode the app's details page is opened with a package Uri built from
                // this app's package name.
                if (opensettings) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", applicationContext.packageName, null)
                    startActivityForResult(intent, 120)
                } else {
                    storagePermission()
                }
            } catch (_: Throwable) {

            }
        }

        // The preference is read on the IO dispatcher and the views are changed on Main; settings
        // mode is shown only when the flag is set and access is still missing, so a user who
        // granted it in settings sees the normal button.
        lifecycleScope.launch(Dispatchers.IO) {

            val doNotAskFlag =
                AppThemePrefrences.GetBooleanSharedPreference(
                    applicationContext, "do_not_ask", false
                )


            withContext(Dispatchers.Main) {
                if (doNotAskFlag) {
                    if (!this@AllowedPermissionScreen.hasStoragePermissions()) {
                        this@AllowedPermissionScreen.opensettings = true

                        mAllPermissionButton?.text = getString(R.string.open_settings)
                        findViewById<View>(R.id.opensettingshelp_holder)?.visibility = View.VISIBLE
                        findViewById<View>(R.id.allow_all_lottie)?.visibility = View.GONE

                        mPermissionImageView?.setImageResource(R.drawable.permission_settings)
                        mPermissionImageView?.setVisible(true)
                    }
                }
            }


        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // On Android 14 a user who picks only some photos can leave READ_MEDIA_IMAGES denied while
        // READ_MEDIA_VISUAL_USER_SELECTED is granted, so that permission is checked on its own.
        val isVisualUserSelected = isAndroid14OrHigher &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED

        // Only the first result is looked at: on Android 13, images granted and video denied gives
        // grantResults [GRANTED, DENIED] and still proceeds.
        if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) || isVisualUserSelected) {
            startApplication()
        } else {


            // When no rationale can be shown after a denial, the system dialog will not appear
            // again, so the button switches to opening settings.
            if (!shouldShowStoragePermissionRationale()) {
                this.opensettings = true

                mAllPermissionButton?.text = getString(R.string.open_settings)
                mPermissionImageView?.setImageResource(R.drawable.permission_settings)
                mPermissionImageView?.setVisible(true)

                findViewById<View>(R.id.allow_all_lottie)?.visibility = View.GONE
                findViewById<View>(R.id.opensettingshelp_holder)?.visibility = View.VISIBLE


                FirebaseAnalyticsUtils.sendEvent(
                    applicationContext,
                    "PERMISSION_SYSTEM_SETINSG",
                    "PERMISSION_SYSTEM_SETINSG"
                )

                // Saved so the next onCreate opens straight into settings mode.
                AppThemePrefrences.SetBooleanSharedPreference(
                    applicationContext,
                    "do_not_ask",
                    true
                )
            }
            // Sent on every denial, including those where the system dialog can still be shown
            // again.
            FirebaseAnalyticsUtils.sendEvent(
                applicationContext,
                "PERMISSION_somePermissionPermanentlyDenied",
                "PERMISSION_somePermissionPermanentlyDenied"
            )
        }

    }


    companion object {
        const val NO_RESULT = 0
    }


}
