/*
 * Polls the stored download queue once a second on the main thread while the fragment is resumed,
 * and redraws every row from it. Each bind asks DownloadManager for that link's progress, where a
 * negative value means the row is not the one downloading. Starting a row stops whatever is
 * running and sends the row's link, name and type to the download service. Deleting a row stops
 * the download only if that row is running, then rewrites the queue file and reloads at once.
 */
package com.ixrovel.video.downloader.download_feature.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrovel.video.downloader.LMvdApp
import com.ixrovel.video.downloader.databinding.DownloadsInProgressBinding
import com.ixrovel.video.downloader.databinding.DownloadsInProgressItemBinding
import com.ixrovel.video.downloader.download_feature.DownloadManager
import com.ixrovel.video.downloader.download_feature.DownloadVideo
import com.ixrovel.video.downloader.download_feature.lists.DownloadQueues

/**
 * The Downloads tab: the queue of videos that DownloadManager works through, read again every
 * second, with the running one's progress. A row's play button starts its video (or stops it while
 * it runs); its delete button takes it out of the queue.
 */
class DownloadsInProgress : Fragment() {
    private var binding: DownloadsInProgressBinding? = null
    /**
     * The adapter reads this list directly for its count and rows. It is replaced only in load,
     * right before the adapter is told to redraw.
     */
    private var videos: List<DownloadVideo> = emptyList()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself 1000 ms after each run, which makes a loop that lasts until onPause removes
     * it.
     */
    private val refresh = object : Runnable {
        override fun run() {
            load()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DownloadsInProgressBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.downloadsList.layoutManager = LinearLayoutManager(inflater.context)
        binding.downloadsList.adapter = Adapter()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // post runs the first load on the next main-loop turn, not a second later.
        handler.post(refresh)
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop, so the queue file is not read while the fragment is not resumed.
        handler.removeCallbacks(refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun load() {
        val binding = binding ?: return
        // The queue file is read again on every tick, so changes written by the download service
        // show up within about a second.
        videos = DownloadQueues.load(requireContext()).list
        binding.zeropage.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        binding.resultPage.visibility = if (videos.isEmpty()) View.GONE else View.VISIBLE
        // The whole list is redrawn rather than single rows, so every row's progress is read
        // again.
        binding.downloadsList.adapter?.notifyDataSetChanged()
    }

    private fun start(video: DownloadVideo) {
        // Whatever download is running is stopped first, before the service is given the new one.
        DownloadManager.stop()
        val intent = LMvdApp.getInstance().downloadService
        intent.putExtra("link", video.link)
        intent.putExtra("name", video.name)
        intent.putExtra("type", video.type)
        LMvdApp.getInstance().startService(intent)
    }

    private fun delete(video: DownloadVideo) {
        // Only the running row has progress of 0 or more, so deleting any other row leaves the
        // current download going.
        if (DownloadManager.getProgress(video.link) >= 0) DownloadManager.stop()
        val queue = DownloadQueues.load(requireContext())
        // Every entry with this link is removed, so duplicates of a link go together.
        queue.list.removeAll { it.link == video.link }
        queue.save(requireContext())
        // Reloads at once instead of waiting for the next tick.
        load()
    }

    private class Holder(val binding: DownloadsInProgressItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = videos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DownloadsInProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val video = videos[position]
            // Read once at bind time. The play button's handler uses this value, so it reflects
            // the last redraw, which is at most about a second old.
            val progress = DownloadManager.getProgress(video.link)
            holder.binding.downloadVideoName.text = video.name
            holder.binding.downloadVideoExt.text = video.type
            // A negative value shows as an empty bar, a blank percentage and "Waiting". For
            // example, 42 shows a bar at 42, "42%" and "Downloading".
            holder.binding.downloadProgressBar.progress = maxOf(progress, 0)
            holder.binding.percentage.text = if (progress >= 0) "$progress%" else ""
            holder.binding.downloadProgressText.text = if (progress >= 0) "Downloading" else "Waiting"
            Glide.with(holder.binding.coverPage).load(video.bitmapPath).into(holder.binding.coverPage)
            holder.binding.playPause.setOnClickListener {
                if (progress >= 0) DownloadManager.stop() else start(video)
            }
            holder.binding.deleteDownloadItem.setOnClickListener { delete(video) }
        }
    }
}
