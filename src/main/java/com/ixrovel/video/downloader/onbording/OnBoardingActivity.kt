/*
 * Shows a swipeable onboarding pager, then sends the user on to either the billing screen or the
 * main browser screen. onCreate reads launch flags and an optional deep link from the starting
 * intent, and setIntents copies them onto the outgoing browser intent, so they pass through
 * onboarding unchanged. Pages call back through OnBoardingListener: next and back move the pager
 * one step, and onAllow either jumps to page index 3 or leaves. Leaving always goes through
 * goToNext, which the back key also uses. Any return to onActivityResult opens the browser the
 * same way.
 */
package com.ixrovel.video.downloader.onbording

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.extension.executeOnBackGroundThread
import com.ixrovel.video.downloader.MainBrowserActivity
import com.ixrovel.video.downloader.databinding.OnBoardingScreenBinding
import app.support.AdGatekeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnBoardingActivity : BaseActivityParent(), OnBoardingListener {


    private val mBinding by lazy {
        OnBoardingScreenBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily once from the "type" extra and defaults to 0 when it is missing; only the value
     * 1L changes routing in goToNext.
     */
    private val value by lazy { intent?.getLongExtra("type", 0L) }


    /**
     * These flags are captured in onCreate and replayed by setIntents. A flag that is false is
     * simply not forwarded.
     */
    private var homeFlag: Boolean = false
    private var paidFlag: Boolean = false
    private var storageFlag: Boolean = false
    var progress: Boolean = false

    private var deepLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeFlag = intent?.getBooleanExtra("home", false) ?: false
        storageFlag = intent?.getBooleanExtra("storage", false) ?: false
        paidFlag = intent?.getBooleanExtra("paid", false) ?: false
        progress = intent?.getBooleanExtra("progress", false) ?: false
        deepLink = intent?.getStringExtra("DeepLink")

        setContentView(mBinding.root)

        // The preference write runs on the IO dispatcher and is not awaited, so the pager can
        // appear before the write finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            AppThemePrefrences.SetBooleanSharedPreference(
                this@OnBoardingActivity,
                "ON_BOARDING_TYPE",
                true
            )
        }
        // With saving disabled, the pager does not restore its current page when the activity is
        // recreated.
        mBinding.itemViewPager.isSaveEnabled = false
        mBinding.itemViewPager.adapter =
            OnBoardStatePager(supportFragmentManager, this@OnBoardingActivity.lifecycle)
        loadAds()
    }

    private fun goToNext() {

        // runCatching is inline, so the return below exits goToNext without calling finish, and
        // onboarding stays under the billing screen. Any exception is dropped, which leaves the
        // user on onboarding.
        runCatching {

            // When Launch With Activation Type, then launch Billing Activity
            if (value == 1L && ThemeUtils.isDeviceOnline(this)) {
                launchIapBillingActivity()
                return
            }
            // Other For Navigation
            Intent(this, MainBrowserActivity::class.java).apply {
                putExtra("from_on_boarding", true)
            }.setIntents().also {
                startActivity(it)
            }
            finish()
        }
    }

    private fun launchIapBillingActivity() {
        // The pack data is read and the billing screen is started inside
        // executeOnBackGroundThread. A failure there is swallowed, so nothing opens.
        executeOnBackGroundThread {
            runCatching {
                val params = IapBillingActivity.Params(
                    AdGatekeeper.getString(this@OnBoardingActivity, "DefaultPackJsonData"),
                )
                IapBillingActivity.launch(
                    this@OnBoardingActivity, 10000, params
                )
            }
        }

    }

    /**
     * Stops at the last page. For example, with 3 items at index 2, 2 < 2 is false and the page
     * stays. With no adapter the total count is 0, so the pager never moves.
     */
    override fun next() {
        runCatching {
            var item = mBinding.itemViewPager.currentItem
            val totalCount = mBinding.itemViewPager.adapter?.itemCount ?: 0
            if (item < totalCount - 1)
                mBinding.itemViewPager.currentItem = ++item
        }
    }

    /**
     * Stops at index 0; there is no wrap-around.
     */
    override fun back() {
        runCatching {
            var item = mBinding.itemViewPager.currentItem
            if (item > 0)
                mBinding.itemViewPager.currentItem = --item
        }
    }

    /**
     * true jumps to index 3 without animation. The fragment's close button always passes true.
     */
    override fun onAllow(isAllowed: Boolean) {
        if (isAllowed) {
            mBinding.itemViewPager.setCurrentItem(3, false)
        } else {
            goToNext()
        }
    }

    @Deprecated("Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)",
            "androidx.fragment.app.FragmentActivity"))
    /**
     * The request and result codes are ignored, so a cancelled purchase also opens the browser and
     * finishes this screen.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        runCatching {
            Intent(this, MainBrowserActivity::class.java).apply {
                putExtra("from_on_boarding", true)
            }.setIntents().also {
                startActivity(it)
            }
            finish()
        }

    }

    /**
     * The back key does not step the pager back; it leaves onboarding through the same routing as
     * goToNext.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goToNext()
    }

    /**
     * Puts only the true flags and a non-empty deep link, so the receiver sees its own defaults
     * for everything else.
     */
    private fun Intent.setIntents(): Intent {

        if (homeFlag)
            putExtra("home", true)

        if (storageFlag)
            putExtra("storage", true)

        if (progress)
            putExtra("progress", true)

        if (paidFlag)
            putExtra("paid", true)

        if (!deepLink.isNullOrEmpty())
            putExtra("DeepLink", deepLink)

        return this
    }

    companion object {
        /**
         * Starts with no extras, so every flag is false, value is 0 and there is no deep link.
         * This always leads to the browser path.
         */
        fun goToOnBoardingActivity(activity: Activity) {
            activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
        }
    }
}
