/*
 * Shows a bottom sheet that fetches media items for a URL through an activity-scoped view model
 * and lets the user pick and download them. The companion can show a bare sheet under the LOADER
 * tag. It can also deliver a URL, either to that loader sheet when it is added, by replacing its
 * arguments and calling loadData directly, or to a new sheet whose init argument makes
 * onCreateView start the load. loadData collects the view model's results and branches on their
 * count. An empty result falls back to the web listener or an error sheet, one item opens a single
 * image or video sheet, and more fill separate video and photo lists whose quality picker stores
 * the chosen URL in the video adapter. The download button asks the video adapter and then the
 * photo adapter to download, and closes the sheet when either reports true.
 */
package com.ixrovel.video.downloader.downloaderapi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.DownloadAdHandlerSingleton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.visible
import com.ixrovel.video.downloader.BottomSheetUtility
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.ScriptModel
import com.ixrovel.video.downloader.databinding.DownloadBottomSheetLayoutBinding
import com.ixrovel.video.downloader.utils.AdapterScript
import com.elbelix.requestNotificationPermission

import toast.ToastUtils
import views.invisible

class DownloadBottomSheet : BottomSheetDialogFragment() {

    /**
     * Posts the dismiss to the main looper so it can be called from the collector or from adapter
     * callbacks. The state-loss variant allows the dismiss after the state is saved, and any other
     * error is swallowed.
     */
    private fun closeBottomSheet() {
        Handler(Looper.getMainLooper()).post {
            try {
                dismissAllowingStateLoss()
            } catch (ignore: Throwable) {
            }
        }
    }

    /**
     * Starts the fetch in the fragment's lifecycle scope and returns its job; collection runs
     * until the flow completes or that scope ends. The lazy argument properties are read on first
     * use, so arguments must be in place before the first call.
     */
    fun loadData(): Job {
        return lifecycleScope.launch {

            // The listener and the ad are set inside the coroutine, so they are applied again each
            // time loadData runs on a reused sheet.
            _binding.closeBtn.setOnClickListener { closeBottomSheet() }

            BottomSheetUtility.loadNativeAdsOnDownloader(_binding.root, activity)
            // The site the sheet is for: the "tag" argument of a reused loader sheet, else its own tag.
            val siteTag = arguments?.getString("tag") ?: tag
            // Each emitted list is handled by its size: empty, exactly one, or two and more. The
            // first two cases return before the lists are shown.
            _viewModel.getVideoData(UrlBody(url, fromJson), siteTag).collect { it ->
                if (it.isEmpty()) {
                    try {
                        // If from clipboard, open in web browser instead
                        if (fromPaste) {
                            // The web fallback applies only to clipboard URLs, and it does nothing
                            // if the activity does not implement OpenInWebLister.
                            openInWebLister?.openUrl(UrlBody(url))
                        } else {
                            BottomSheetUtility.showMessageBottomSheet(
                                activity,
                                getString(R.string.error),
                                getString(R.string.failed_to_fetch_data_please_try_again_later)
                            )
                        }
                    } catch (_: Throwable) {
                    }
                    // The sheet closes on an empty result even if the fallback threw.
                    closeBottomSheet()
                    return@collect
                }
                // A single item is shown directly instead of in the lists
                if (it.size == 1) {
                    try {
                        // Variants are reversed, so model[0] is the last variant: for variants [a,
                        // b, c] the sheet receives [c, b, a] and opens c first. A missing url or
                        // quality becomes an empty string.
                        val model = it.firstOrNull()?.variants?.reversed()?.map { it ->
                            ScriptModel(it?.url ?: "", it?.quality ?: "", "", false)
                        } ?: ArrayList()
                        // A null or empty variants list leaves nothing to show, so the sheet just
                        // closes.
                        if (model.isEmpty()) {
                            closeBottomSheet()
                            return@collect
                        }
                        // Compared ignoring case; a null type does not match, so such an item
                        // takes the video branch.
                        if (it.firstOrNull()?.type.equals("photo", true)) {
                            BottomSheetUtility.imageParserBottomSheet(
                                activity,
                                _binding.singleViewImage,
                                model[0].str,
                                "IMAGE",
                                ""
                            ) {
                                closeBottomSheet()
                            }
                        } else {
                            // Passes the first model URL, the item's thumb or else that same URL
                            // as preview, the current millisecond time as name, and the whole
                            // model list.
                            BottomSheetUtility.showParseDirectVideo(
                                activity,
                                _binding.singleView,
                                model[0].str,
                                it.firstOrNull()?.thumb ?: model[0].str,
                                System.currentTimeMillis().toString() + "",
                                "mp4", model
                            ) {
                                closeBottomSheet()
                            }
                        }
                    } catch (_: Throwable) {
                    }
                    return@collect
                }
                // Reached only with two or more items: the loader is hidden and the main content
                // shown.
                _binding.loader.visibility = View.GONE
                _binding.main.visibility = View.VISIBLE

                // A null item hides the quality picker. For a real item, its variants are reversed
                // into the picker. Choosing one hides the picker and stores the URL and length on
                // this adapter for the later download, and the current selection stays
                // highlighted.
                _binding.videoRecyclerView.adapter = DownloadApiAdapter(siteTag) { item, currPos ->
                    if (item == null) {
                        _binding.qualityRecyclerView.gone()
                        return@DownloadApiAdapter
                    }
                    val model = item.variants?.map { it ->
                        ScriptModel(it?.url ?: "", it?.quality ?: "", "", false)
                    }?.toMutableList() ?: ArrayList()

                    // Same reversal as the single-item path, so the last variant is listed first.
                    model.reverse()
                    _binding.qualityRecyclerView.visible()
                    // Initialize the adapter of recycler view
                    _binding.qualityRecyclerView.adapter = AdapterScript(
                        model,
                        activity
                    ) { url, _, _, length ->
                        _binding.qualityRecyclerView.gone()
                        (_binding.videoRecyclerView.adapter as? DownloadApiAdapter)?.setDownloadUrl(
                            url, length
                        )
                    }.apply {
                        // Highlight the last selected url
                        setLastSelected(currPos?.url)
                    }
                }.apply {

                    try {


                        // Keeps types equal to "video" in any case, or containing lower-case
                        // "gif": for [video, GIF, photo, animated_gif] it keeps video and
                        // animated_gif.
                        val list = ArrayList<ApiVideoModelItem>()
                        for (data in it) {
                            if ((data.type?.equals("video", true) == true) ||
                                (data.type?.contains("gif") == true)
                            ) {
                                list.add(data)
                            }
                        }
                        submitList(list)
                        // With no videos the header and list disappear, and the divider turns
                        // invisible but keeps its space.
                        if (currentList.isEmpty()){
                            _binding.videoTxt.gone()
                            _binding.videoRecyclerView.gone()
                            _binding.view3.invisible()
                        }
                        // The header ends with the count, e.g. two videos give the label followed
                        // by " : 2".
                        _binding.videoTxt.text = "" + getString(R.string.string_video_folders) + " : " + currentList.size
                    } catch (e: Throwable) {
                    }
                }

                // Photo taps do nothing here, so no quality picker is opened for photos.
                _binding.photoRecyclerView.adapter = DownloadApiAdapter(siteTag) { _, _ ->

                }.apply {
                    try {
                        val list = ArrayList<ApiVideoModelItem>()
                        for (data in it) {
                            // Only type "photo", ignoring case, is kept; an item matching neither
                            // filter appears in no list.
                            if ((data.type?.equals("photo", true) == true)) {
                                list.add(data)
                            }
                        }
                        submitList(list)
                        if (currentList.isEmpty()){
                            _binding.photoTxt.gone()
                            _binding.photoRecyclerView.gone()
                            // This runs after the video branch, so with no photos the divider is
                            // removed even when videos exist.
                            _binding.view3.gone()
                        }
                        // Prefixed with " | " to follow the video header, e.g. one photo gives " |
                        // ", the label and " : 1".
                        _binding.photoTxt.text = "" + " | " +getString(R.string.string_photos) + " : " + currentList.size
                    } catch (e: Throwable) {
                    }
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only sheets created by show's new-sheet branch load here; loader and reused sheets have
        // init false.
        if (init) {
            loadData()
        }
        // The photo adapter is asked only from inside the video adapter's callback. A true result
        // from either closes the sheet, and the toast appears only when both report false. If the
        // video list holds no DownloadApiAdapter, as after a single-item result, the click does
        // nothing.
        _binding.downloadBtn.setOnClickListener {
            activity?.requestNotificationPermission()
            DownloadAdHandlerSingleton.setActivity(activity)
            DownloadAdHandlerSingleton.setEnabled(false)
            (_binding.videoRecyclerView.adapter as? DownloadApiAdapter)?.downloadItems(context) {
                // Local to this click, so earlier presses do not carry over; it records that the
                // video adapter reported false.
                var checkOneItem = false
                lifecycleScope.launch(Dispatchers.Main) {
                    if (it) {
                        closeBottomSheet()
                    } else {
                        checkOneItem = true
                    }
                    (_binding.photoRecyclerView.adapter as? DownloadApiAdapter)?.downloadItems(context) { uh ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (uh) {
                                closeBottomSheet()
                            } else if (checkOneItem) {
                                context?.let { context ->
                                    ToastUtils.makeToast(context, getString(R.string.please_select_at_least_one_item)).show()
                                }
                            }
                        }
                    }
                }
            }
        }
        // The binding is created lazily once per fragment instance, so the same root is returned
        // if the view is created again.
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null when the host activity does not implement OpenInWebLister; it is resolved again on each
     * access.
     */
    private val openInWebLister get() = activity as? OpenInWebLister

    /**
     * Scoped to the activity, so this instance is shared with the activity and its other
     * fragments; requireActivity throws if first accessed while detached.
     */
    private val _viewModel: DownloadApiViewModel by lazy {
        requireActivity().run {
            ViewModelProvider(
                this
            )[DownloadApiViewModel::class.java]
        }
    }

    private val _binding: DownloadBottomSheetLayoutBinding by lazy {
        DownloadBottomSheetLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Missing arguments give an empty URL. Each of these values is computed on first access and
     * kept afterwards.
     */
    val url: String by lazy {
        arguments?.getString("url") ?: ""
    }
    private val fromPaste: Boolean by lazy {
        arguments?.getBoolean("from_paste") ?: false
    }
    private val fromJson: Boolean by lazy {
        arguments?.getBoolean("from_json") ?: false
    }
    /**
     * True only for sheets built by show's new-sheet branch; showLoader's sheet has no arguments,
     * so it gets false.
     */
    private val init: Boolean by lazy {
        arguments?.getBoolean("init") ?: false
    }

    companion object {
        private const val LOADER = "LOADER"
        const val TWITTER = "TWITTER"
        const val INSTAGRAM = "INSTAGRAM"
        const val FB = "FACEBOOK"
        /**
         * The sheet has no arguments and init is false, so it does not fetch until show reuses it.
         */
        fun showLoader(fragmentManager: FragmentManager) {
            try {
                DownloadBottomSheet().show(fragmentManager, LOADER)
            } catch (ignore: Throwable) {
            }
        }

        /**
         * Only a sheet under the LOADER tag is dismissed; one shown by show under a site tag stays
         * open.
         */
        fun hideLoader(fragmentManager: FragmentManager) {
            try {
                (fragmentManager.findFragmentByTag(LOADER) as? DownloadBottomSheet)?.dismiss()
            } catch (ignore: Throwable) {
            }
        }

        /**
         * An attached loader sheet is reused in place: its arguments are replaced and loadData
         * runs directly, since its onCreateView has already run. Otherwise a new sheet is shown
         * under the site tag with init true, so onCreateView starts the load.
         */
        fun show(fragmentManager: FragmentManager, urlBody: UrlBody, tag: String, fromClipBoard: Boolean = false) {
            val lastFragment = fragmentManager.findFragmentByTag(LOADER)
            if (lastFragment?.isAdded == true) {
                (lastFragment as? DownloadBottomSheet)?.apply {
                    arguments =
                        Bundle().apply {
                            putString("url", urlBody.url)
                            putBoolean("from_paste", fromClipBoard)
                            putBoolean("from_json", urlBody.formJson)
                            // The reused sheet keeps its LOADER tag, so the site goes with the arguments.
                            putString("tag", tag)
                            // False because loadData is called right below instead of from
                            // onCreateView.
                            putBoolean("init", false)
                        }
                    loadData()
                }
            } else {
                DownloadBottomSheet().apply {
                    arguments =
                        Bundle().apply {
                            putString("url", urlBody.url)
                            putBoolean("from_paste", fromClipBoard)
                            putBoolean("from_json", urlBody.formJson)
                            putBoolean("init", true)
                        }
                    show(fragmentManager, tag)
                }
            }
        }
    }
}
