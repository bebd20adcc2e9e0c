/*
 * Builds the explore screen, a grid of shortcut tiles that open other screens, and keeps an
 * offline strip in step with network state. The lazily created view binding is inflated once and
 * returned as the fragment root, and every handler below reaches views through it. onCreateView
 * wires each tile's click, then starts two background coroutines: one reads premium status to show
 * the upgrade tile and the game section, the other reads a remote flag before loading a native ad.
 * A connectivity callback registered in onStart and removed in onStop toggles the strip while the
 * fragment is started, and coming back from the no-internet sheet rechecks connectivity.
 */
package com.ixrovel.video.downloader.explore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ixrovel.dpgenerator.DpGeneratorActivity
import com.ixrovel.music.appDetails.AboutUsActivity
import com.ixrovel.music.videoplayer.PrivateVideoActivity
import com.ixrovel.noteapp.notes.NotesScreenActivity
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.RateUs
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.themelibrary.isRAndNewUser
import com.ixrovel.themelibrary.ad.LoadLargeNativeAd
import com.ixrovel.themelibrary.dbstorage.StorageUtils
import com.ixrovel.video.downloader.DownloaderSettingsScreen
import com.ixrovel.video.downloader.LMvdActivity
import com.ixrovel.video.downloader.LMvdFragment
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.RocksDownloaderMainScreen
import com.ixrovel.video.downloader.VideosTabActivity
import com.ixrovel.video.downloader.cleaner.CleanMasterActivity
import com.ixrovel.video.downloader.databinding.ExploreNewBinding
import com.ixrovel.video.downloader.game.GameHandler
import com.ixrovel.video.downloader.onbording.OnBoardingActivity
import com.elbelix.showNoInternetSheetWithLauncher
import app.support.AdGatekeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.AnalyticsLogger
import views.setVisible as visible

/**
 * Back presses reach onBackpressed because onCreateView registers this fragment as the activity's
 * listener, and each one is handed to the activity's homeClicked.
 */
class ExploreFragment : LMvdFragment(),
    LMvdActivity.OnBackPressedListener {

    /**
     * Lazy, so inflation happens on the first access in onCreateView, and the network callback,
     * result callback and click handlers all share this one instance.
     */
    private val _binding by lazy { ExploreNewBinding.inflate(layoutInflater) }

    /**
     * Built on first use, which happens only inside the non-premium branch of the premium check in
     * onCreateView.
     */
    private val gameHandler by lazy {
        GameHandler(_binding, lifecycleScope)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ExploreFragment = ExploreFragment()
    }

    override fun onBackpressed() {
        lMvdActivity?.homeClicked()
    }

    /**
     * Network callbacks are not delivered on the main thread, so each visibility change is posted
     * to Main. Lazy keeps a single callback object, which lets onStop unregister the same instance
     * that onStart registered.
     */
    private val networkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                lifecycleScope.launch(Dispatchers.Main) {
                    runCatching {
                        _binding.offlineStrip.visible(false)
                    }
                }
            }

            override fun onLost(network: Network) {
                lifecycleScope.launch(Dispatchers.Main) {
                    runCatching {
                        _binding.offlineStrip.visible(true)
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment starts. On return it only hides the strip; if the device is still offline the
     * strip stays as it was.
     */
    private val offlineActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (ThemeUtils.isDeviceOnline(requireContext())) {
            _binding.offlineStrip.visible(false)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Without this registration, back presses would not be routed to onBackpressed.
        lMvdActivity.setOnBackPressedListener(this)

        // Initial Check: Ensure the strip is visible if starting offline.
        if (!ThemeUtils.isDeviceOnline(requireContext())) {
            _binding.offlineStrip.visible(true)
        }

        _binding.offlineStrip.setOnClickListener {
            // The safe call on context makes a click after detach do nothing instead of throwing.
            context?.showNoInternetSheetWithLauncher(offlineActivity)
        }

        _binding.howToUse.setOnClickListener {
            runCatching { OnBoardingActivity.goToOnBoardingActivity(requireActivity()) }
        }

        _binding.rateUs.setOnClickListener {
            runCatching {
                RateUs.showRateUsBottomSheet(requireActivity())
            }
        }

        _binding.privacyImg.setOnClickListener {
            callPrivateVideoScreen(requireActivity())
        }

        _binding.downloadImg.setOnClickListener {
            runCatching {
                VideosTabActivity.goVideoTabsActivity(requireContext())
            }
        }

        _binding.cleanerImg.setOnClickListener {
            // Unlike most tiles this call is not wrapped in runCatching, and the activity passed
            // in may be null.
            CleanMasterActivity.goToCleanMaster(activity, it.id, true)
        }

        _binding.noteImg.setOnClickListener {
            runCatching {
                startActivity(Intent(requireActivity(), NotesScreenActivity::class.java))
            }
        }

        _binding.playerImg.setOnClickListener {
            runCatching {
                VideosTabActivity.goVideoTabsForAllActivity(requireContext())
            }
        }

        _binding.historyImg.setOnClickListener {
            runCatching {
                lMvdActivity?.onFromHomeHistory(true)
            }
        }

        _binding.about.setOnClickListener {
            runCatching {
                startActivity(Intent(requireActivity(), AboutUsActivity::class.java))
            }
        }

        _binding.help.setOnClickListener {
            runCatching {
                // The body is the app version on the first line followed by the device
                // configuration, for example "App version X" then a newline then the configuration
                // text.
                val msg = "App version " + AppThemePrefrences.getAppVersionName(activity?.applicationContext) + "\n" +
                        ThemeUtils.getDeviceConfiguration()
                ThemeUtils.sendFeedBack(
                    activity,
                    "Video downloader- Feedback",
                    ThemeUtils.FEEDBACK_EMAIL,
                    msg
                )
            }
        }

        _binding.settings.setOnClickListener {
            runCatching {
                // Started from the activity, not the fragment, so the result arrives in the
                // activity's onActivityResult under RESTART_REQUEST_CODE rather than in this
                // fragment.
                requireActivity().startActivityForResult(Intent(requireActivity(), DownloaderSettingsScreen::class.java), RocksDownloaderMainScreen.RESTART_REQUEST_CODE)
            }
        }

        _binding.mGoToDp.setOnClickListener {
            runCatching {
                startActivity(Intent(requireActivity(), DpGeneratorActivity::class.java))
            }
        }

        _binding.layoutPre.setOnClickListener {
            lMvdActivity?.launchIapBillingActivity()
        }

        // The premium lookup runs on IO and the view changes switch back to Main. A non-premium
        // user sees the upgrade tile and gets the game section, which is always activated with
        // false because it sits inside the non-premium branch.
        lifecycleScope.launch(Dispatchers.IO) {
            val isPremiumUser = AdGatekeeper.isPremiumUser()
            withContext(Dispatchers.Main) {
                _binding.layoutPre.visible(!isPremiumUser)

                if (!isPremiumUser) {
                    gameHandler.activeGameSection(isPremiumUser)
                }
            }
        }

        // The remote flag is read on IO; isAdded is checked after switching to Main because the
        // fragment may have detached while the flag loaded, and getString and the activity
        // reference both need it attached.
        lifecycleScope.launch(Dispatchers.IO) {
            if (RemotConfigUtils.getVDAdsEnableValue(activity)) {
                withContext(Dispatchers.Main) {
                    if (isAdded) {
                        runCatching {
                            LoadLargeNativeAd(this@ExploreFragment.activity).inflateAddLayout(
                                _binding.nativeAdContainer,
                                R.layout.large_native_ad_main_screen,
                                getString(R.string.exp_native_ad_unit_id)
                            ).setEnableBody(true)
                        }
                    }
                }
            }
        }

        return _binding.root
    }

    /**
     * Returns at once for a null activity; otherwise the saved HIDER_URI preference is read inside
     * backGroundThread. When isRAndNewUser holds and no URI is stored, persistable permission is
     * requested with FOR_PRIVATE instead of opening the screen. In every other case
     * PrivateVideoActivity starts with a Path chosen by the same isRAndNewUser check and a
     * localized Title, and an analytics event is logged after the launch.
     */
    private fun callPrivateVideoScreen(activity: Activity?) {
        if (activity == null) return
        backGroundThread {
            runCatching {
                val uri =
                    AppThemePrefrences.GetSharedPreference(activity, "HIDER_URI")
                if (isRAndNewUser(activity) && TextUtils.isEmpty(uri)) {
                    ThemeUtils.takePersistablePermission(activity, ThemeUtils.FOR_PRIVATE)
                } else {
                    val intent = Intent(activity, PrivateVideoActivity::class.java)
                    if (isRAndNewUser(activity)) {
                        intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().path)
                    } else {
                        intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(activity).path)
                    }
                    intent.putExtra("Title", activity.resources?.getString(R.string.private_videos))
                    // Started through the activity, so this result is delivered to the activity,
                    // not to this fragment.
                    activity.startActivityForResult(intent, 2001)
                    AnalyticsLogger.logEvent(
                        activity,
                        "PRIVATE_VIDEO_LOCK",
                        "PRIVATE_VIDEO_LOCK_TAP"
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Paired with onStop so strip updates only arrive while the fragment is started; runCatching
     * absorbs any failure from registration.
     */
    override fun onStart() {
        super.onStart()
        runCatching {
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        }
    }

    /**
     * Unregistering a callback that was never registered throws IllegalArgumentException, so
     * runCatching covers the case where registration in onStart failed.
     */
    override fun onStop() {
        super.onStop()
        runCatching {
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.unregisterNetworkCallback(networkCallback)
        }
    }
}
