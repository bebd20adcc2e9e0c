/*
 * Shows one list of finished items in a RecyclerView, or hands the whole page to a child fragment
 * for offline pages and PDFs. Finished downloads come from the view model's observed data, and
 * screenshots come from their file, read on the IO dispatcher. Both paths end in show, which stops
 * the refresh spinner, replaces the adapter's items and toggles the empty view. The adapter
 * reports deletions through DeleteListener, and deleteSuccess overwrites the page's file with the
 * list it is given.
 */
package com.ixrovel.video.downloader.download_feature.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.DownloadsCompletedBinding
import com.ixrovel.video.downloader.download_feature.DownloadVideo
import com.ixrovel.video.downloader.download_feature.DownloadedVideoAdapter
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * One page of the Finished tab, chosen by its "screenId" argument: 0 the finished downloads, 1 the
 * offline pages and 2 the offline PDFs (both shown by an OfflinePageFragment), 3 the page
 * screenshots. A deletion in the list is saved back to its file.
 */
class DownloadsCompleted : Fragment(), DownloadedVideoAdapter.DeleteListener {

    interface OnNumDownloadsCompletedChangeListener {
        fun onNumDownloadsCompletedChange()
    }

    companion object {
        fun getInstance() = DownloadsCompleted()
    }

    private var binding: DownloadsCompletedBinding? = null
    private var adapter: DownloadedVideoAdapter? = null
    /**
     * Read lazily once. A missing arguments bundle or key falls back to 0.
     */
    private val screenId by lazy { arguments?.getInt("screenId") ?: 0 }
    /**
     * Scoped to this fragment rather than its activity, so each page instance gets its own view
     * model.
     */
    private val viewModel by lazy { ViewModelProvider(this)[DownloadCompleteViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DownloadsCompletedBinding.inflate(inflater, container, false)
        this.binding = binding
        // These two pages skip all list setup, so adapter stays null and load is never called for
        // them.
        if (screenId == 1 || screenId == 2) {
            binding.mDownloadScreen.visibility = View.GONE
            binding.mOfflineScreen.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                .replace(R.id.m_offline_screen, OfflinePageFragment.getInstance(if (screenId == 2) "PDF" else "PAGE"))
                .commit()
            return binding.root
        }
        // The count listener re-checks the empty view whenever the adapter reports a change in its
        // number of items.
        val adapter = DownloadedVideoAdapter(requireActivity(), object : OnNumDownloadsCompletedChangeListener {
            override fun onNumDownloadsCompletedChange() = showEmpty()
        }, this, false)
        this.adapter = adapter
        binding.downloadsCompletedList.layoutManager = LinearLayoutManager(inflater.context)
        binding.downloadsCompletedList.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { load() }
        // Clearing empties the list on screen first, then writes an empty list to this page's file
        // (screenshots or completed) through the same path a row deletion takes.
        binding.clearAllFinishedButton.setOnClickListener {
            show(emptyList())
            deleteSuccess(emptyList())
        }
        load()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun load() {
        if (screenId == 3) {
            val activity = requireActivity()
            lifecycleScope.launch(Dispatchers.IO) {
                // Entries whose file is gone are left out of what is shown, but the stored list
                // keeps them until the next save.
                val list = CompletedVideos.loadScreenShot(activity).videos.filter { File(it.storagePath ?: "").exists() }
                // Switches back to the main thread because show touches views.
                withContext(Dispatchers.Main) { show(list) }
            }
        } else {
            // Observed with the view's lifecycle, so updates stop once the view is destroyed. A
            // null value shows as an empty list.
            viewModel.fetchCompleteVideos(requireActivity()).observe(viewLifecycleOwner) { show(it ?: emptyList()) }
        }
    }

    private fun show(list: List<DownloadVideo>) {
        binding?.swipeRefreshLayout?.isRefreshing = false
        // The adapter gets its own ArrayList copy rather than the caller's list.
        adapter?.updateDataAndNotify(ArrayList(list))
        showEmpty()
    }

    private fun showEmpty() {
        val binding = binding ?: return
        // True when there is no adapter or it has no items. Then the zero page shows and the list
        // hides, and the reverse holds otherwise.
        val empty = adapter?.itemList.isNullOrEmpty()
        binding.zeropage.visibility = if (empty) View.VISIBLE else View.GONE
        binding.downloadsCompletedList.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun deleteSuccess(videos: List<DownloadVideo>) {
        // The application context is taken before launching, so the IO work never calls
        // requireContext after the fragment may have detached.
        val context = requireContext().applicationContext
        // Copied on the calling thread, so the list that is saved is the one reported, even if the
        // caller's list changes while the write waits.
        val saved = ArrayList(videos)
        lifecycleScope.launch(Dispatchers.IO) {
            // Each branch reads the stored object, replaces its whole list and writes it back, so
            // the file ends up holding exactly the given videos.
            if (getFromScreenShot()) {
                val screenshots = CompletedVideos.loadScreenShot(context)
                screenshots.videos = saved
                screenshots.saveScreenShot(context)
            } else {
                val completed = CompletedVideos.load(context)
                completed.videos = saved
                completed.save(context)
            }
        }
    }

    override fun getFromScreenShot() = screenId == 3
}
