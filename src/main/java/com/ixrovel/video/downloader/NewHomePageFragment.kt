package com.ixrovel.video.downloader

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.DocumentTreeHelper
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.databinding.FragmentNewHomePageBinding
import com.ixrovel.video.downloader.downloaderapi.DownloadBottomSheet
import com.ixrovel.video.downloader.downloaderapi.UrlBody
import com.ixrovel.video.downloader.onbording.OnBoardingActivity
import com.ixrovel.video.downloader.shortcuts.ShortcutElementsDatabase
import com.ixrovel.video.downloader.shortcuts.ShortcutsUtils
import com.ixrovel.video.downloader.utils.downloadHelper.ReelsHelpScreen
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils

/**
 * The home tab: the link box with paste and download, the top category buttons, the site
 * shortcuts and the large native ad. The host hears from it through CallbackListener.
 */
class NewHomePageFragment : LMvdFragment() {

    interface CallbackListener {
        fun onPopupCallback()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewHomePageFragment = NewHomePageFragment()

        /** Opens the private videos screen from a plain (non-suspending) caller. */
        fun callPrivateVideoScreen(activity: Activity?) {
            // Only a lifecycle owner has a scope to run the suspending call in. Any other
            // activity, or null, does nothing.
            if (activity !is LifecycleOwner) return
            // The coroutine is cancelled with the activity's lifecycle.
            activity.lifecycleScope.launch { com.ixrovel.video.downloader.callPrivateVideoScreen(activity) }
        }
    }

    private var callback: CallbackListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentNewHomePageBinding? = null

    /** The web link last taken from the clipboard. */
    var pasteData: String? = null

    /** A link the app was opened with; while one is pending, no clipboard download starts. */
    var deepLinkUrl: String? = null

    /**
     * Owned by the fragment, so it outlives a destroyed view and its data is still there for the
     * next view.
     */
    val _viewModel: PasteAndDownloadViewModel by viewModels()

    /** The clipboard link last handled here, and the links whose download started from here. */
    private var lastPastedLink: String? = null
    /**
     * May hold null, when pasteData was null at the time a link was recorded.
     */
    private val startedLinks = mutableListOf<String?>()

    fun setCallback(callback: CallbackListener?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = activity?.intent
        // Read once, at creation. The "DeepLink" extra wins; shared text (EXTRA_TEXT) is used only
        // when it is absent.
        deepLinkUrl = intent?.getStringExtra("DeepLink") ?: intent?.getStringExtra(Intent.EXTRA_TEXT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNewHomePageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.mCategoryRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.homeSites.layoutManager = GridLayoutManager(context, 4)
        binding.videoDownloaderButton.setOnClickListener { downloadLink(binding.webBox.text.toString()) }
        // Only the Go key starts a download. Returning false leaves other IME actions to their
        // default handling.
        binding.webBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_GO) return@setOnEditorActionListener false
            downloadLink(binding.webBox.text.toString())
            true
        }
        binding.pasteUrl.setOnClickListener {
            clipboardText()?.let { binding.webBox.setText(it) }
        }
        binding.reelsIcon.setOnClickListener {
            // A failed start, such as no matching activity, is dropped rather than crashing the
            // tab.
            runCatching { startActivity(Intent(requireActivity(), ReelsHelpScreen::class.java)) }
        }
        binding.seeAll.setOnClickListener { lMvdActivity?.showWebsites() }
        binding.howToUse.setOnClickListener { lMvdActivity?.openHowToUseScreen() }
        binding.howToLearn.setOnClickListener {
            runCatching { OnBoardingActivity.goToOnBoardingActivity(requireActivity()) }
        }
        binding.mFeedBack.setOnClickListener {
            val msg = "App version " + AppThemePrefrences.getAppVersionName(activity?.applicationContext) + "\n" +
                    ThemeUtils.getDeviceConfiguration()
            ThemeUtils.sendFeedBack(activity, "Video downloader- Feedback", ThemeUtils.FEEDBACK_EMAIL, msg)
        }

        // Runs on the view's lifecycle, so collection stops with the view and starts again from
        // the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.fetchData.collect(ResultCollector(this@NewHomePageFragment, this))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val ctx = context ?: return@launch
            // Remote config and night mode are read off the main thread. ctx is taken first, so a
            // detached fragment stops here.
            val (showTop, nightMode) = withContext(Dispatchers.IO) {
                RemotConfigUtils.getTopCategoryEnableValue(ctx) to ThemeUtils.checkNightMode(ctx)
            }
            if (showTop) applyTopButtons(nightMode, topButtons()) else hideCategoryList()
            // The ad flag is read only after the buttons are set, so the buttons never wait on it.
            if (withContext(Dispatchers.IO) { RemotConfigUtils.getVDAdsEnableValue(ctx) }) {
                LargeNativeAdLoader(this@NewHomePageFragment).load()
            }
        }
        loadSites()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun topButtons() = listOf(
        TopButton(VIDEO, getString(R.string.videos), R.drawable.ic_video_folder),
        TopButton(PHOTO, getString(R.string.photos), R.drawable.ic_nature),
        TopButton(PRIVACY, getString(R.string.private_videos), R.drawable.ic_v_folder_red),
        TopButton(NOTE_APP, getString(R.string.notes), R.drawable.post),
        TopButton(MEDIA_CLEAN, getString(R.string.cleaner), R.drawable.baseline_delete_black_24dp),
        TopButton(210, getString(R.string.incognito), R.drawable.ic_incognito)
    )

    /** The shortcut sites put on the home screen, then the tile that opens the shortcut editor. */
    private fun loadSites() {
        viewLifecycleOwner.lifecycleScope.launch {
            val ctx = context ?: return@launch
            val sites = withContext(Dispatchers.IO) {
                // A null database or DAO gives an empty list, and null rows are dropped.
                ShortcutElementsDatabase.getInstance(ctx)?.downloaderItemDao
                    ?.getAllEntities(ShortcutsUtils.Tag.RemoveDataTag).orEmpty()
                    .mapNotNull { it?.toSite() }.toMutableList()
            }
            // The add tile is always last, even when there are no shortcuts.
            sites.add(Site(R.drawable.ic_add_shortcut, getString(R.string.add)))
            // Checked after the IO read, because the fragment may have detached meanwhile.
            val activity = activity ?: return@launch
            binding?.homeSites?.adapter = VideoStreamingSitesList(activity, sites)
        }
    }

    private fun clipboardText(): String? {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Only the first clip item is read. A clip with no text gives null.
        val clip = clipboard?.primaryClip ?: return null
        return if (clip.itemCount > 0) clip.getItemAt(0).text?.toString() else null
    }

    /** A web link is fetched for download; anything else is opened in the browser. */
    private fun downloadLink(text: String) {
        val url = text.trim()
        if (url.isEmpty()) {
            ToastUtils.makeText(requireActivity(), "Paste a link first").show()
        } else if (!url.startsWith("http")) {
            lMvdActivity?.openUrlInBrowser(url)
        } else {
            // Instagram and Twitter links are fetched by the download sheet, which takes over the
            // loader sheet the fetch has just opened (posted, so that sheet is added first); a link
            // that yields nothing goes on to the browser from there.
            _viewModel.fetchVideo(url) { type ->
                val site = if (type is Twitter) DownloadBottomSheet.TWITTER else DownloadBottomSheet.INSTAGRAM
                view?.post { DownloadBottomSheet.show(childFragmentManager, UrlBody(url), site, true) }
            }
        }
    }

    /** Called when the host window gains focus: a web link on the clipboard is offered here. */
    fun setTextOnEditText() {
        // With no view there is nothing to fill.
        if (view == null) return
        val textToPaste = Ref.ObjectRef<String>()
        // The clipboard is read now, on the caller's thread, before the coroutine starts.
        textToPaste.element = clipboardText()
        lifecycleScope.launch {
            val prevLink = PrevLinkLoader(this@NewHomePageFragment)()
            SetTextPasteJob(textToPaste, this@NewHomePageFragment, prevLink, lastPastedLink, startedLinks, this@NewHomePageFragment)()
            // A link counts as started only if loader2 shows once the job has run.
            if (binding?.loader2?.visibility == View.VISIBLE) startedLinks.add(pasteData)
            // Updated after the job, so each run compares against the link from the previous call.
            lastPastedLink = pasteData
        }
    }

    /** Asks whether to download the link just pasted into the box. */
    fun setTextDialog(activity: FragmentActivity) {
        // Nothing is asked while no link has been pasted.
        val link = pasteData ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.link_copied_download)
            .setMessage(link)
            .setPositiveButton(R.string.download) { _, _ -> downloadLink(link) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    suspend fun isShowBottomSheet(fragment: NewHomePageFragment): Boolean = BottomSheetVisibilityCheck(fragment)()

    /** Keeps the link about to be offered, so the same clipboard link is not offered again. */
    suspend fun showPasteDialog(fragment: NewHomePageFragment) {
        PrevLinkSaver(fragment).save()
    }

    /** Scrolls the category row to its last button and back, a hint that it scrolls. */
    fun smoothScrollToLastAndBack() {
        val rv = binding?.mCategoryRv ?: return
        val count = rv.adapter?.itemCount ?: 0
        if (count == 0) return
        val scroller = SmoothScrollerToLast(context)
        // Example: 6 buttons give target 5.
        scroller.targetPosition = count - 1
        rv.layoutManager?.startSmoothScroll(scroller)
        // Returns to the first button after 1.5 s. binding is read again because the view may be
        // gone by then.
        rv.postDelayed({ binding?.mCategoryRv?.smoothScrollToPosition(0) }, 1500)
    }

    @Deprecated("Results reach the host activity, which hands them on")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 856 reloads the site tiles whatever the result code.
        if (requestCode == 856) {
            loadSites()
        } else if (requestCode == 61726 && resultCode == Activity.RESULT_OK && data?.data != null) {
            // The folder grant asked for by the private videos screen or by the status saver.
            val ctx = context ?: return
            // Tree URIs are percent-encoded, so an Android/media path appears as "Android%2Fmedia"
            // in the string.
            if (data.data.toString().contains("Android%2Fmedia")) {
                DocumentTreeHelper.saveTreeUri(ctx, data.data)
            } else {
                DocumentTreeHelper.saveHiderUri(ctx, data.data)
                // Only this grant goes on to open the private videos screen.
                callPrivateVideoScreen(activity)
            }
        }
    }
}
