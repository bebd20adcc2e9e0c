/*
 * Shows a list of ApiVideoModelItem entries and keeps one Download record per item in
 * hasMapOfSelected, keyed by the URL of the item's first variant. The first bind of an item
 * creates its record. Each bind fetches and caches the content length and wires the checkbox and
 * quality-view clicks. A quality-view tap marks the item in selectItemIndex and passes the item
 * and its record to callback; setDownloadUrl later rewrites that record and clears the mark.
 * downloadItems runs on Dispatchers.IO, queues every selected record in DownloadQueues, saves the
 * queue and starts the download service if DownloadManager is not already running.
 */
package com.ixrovel.video.downloader.downloaderapi

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.loadImageCenterCrop
import com.ixrovel.themelibrary.extension.visible
import com.ixrovel.video.downloader.LMvdApp
import com.ixrovel.video.downloader.databinding.VideoModelItemApiBinding
import com.ixrovel.video.downloader.download_feature.DownloadManager
import com.ixrovel.video.downloader.download_feature.DownloadVideo
import com.ixrovel.video.downloader.download_feature.lists.BaseAdapter
import com.ixrovel.video.downloader.download_feature.lists.BaseHolder
import com.ixrovel.video.downloader.download_feature.lists.DownloadQueues
import com.ixrovel.video.downloader.utils.Utils
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * callback gets the tapped item and its record when an item is selected, and (null, null) when the
 * selected item is tapped again.
 */
class DownloadApiAdapter(val tag: String?, val callback: (ApiVideoModelItem?, Download?) -> Unit) :
    BaseAdapter<ApiVideoModelItem>(ApiVideoModelItem.DIFF) {

    /**
     * size holds a byte count as a string and stays empty until getSize fills it; isSelected
     * mirrors the row's checkbox.
     */
    data class Download(
        var url: String? = null,
        var size: String? = null,
        var type: String? = null,
        var thumbnail: String? = null,
        var name: String? = null,
        var isSelected: Boolean = true,
        var fileType: String? = null,
        var quality: String? = null,
    )

    /**
     * Adapter position of the item whose quality view is open, or -1 when none is.
     */
    private var selectItemIndex = -1
    /**
     * Lets a lone item be auto-selected on its first bind only, not on every rebind.
     */
    private var onlyOneTime = true
    /**
     * Key is the first variant's URL; an item with a null variants list maps to the null key.
     */
    val hasMapOfSelected = hashMapOf<String?, Download?>()
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val context = parent.context
        val itemView = VideoModelItemApiBinding.inflate(LayoutInflater.from(context), parent, false)
        return DownloadApiHolder(itemView)
    }

    /**
     * Reads the cached size when the record has one. Otherwise it connects on Dispatchers.IO and
     * takes the content length, which URLConnection reports as -1 when unknown, then shows the
     * formatted value. Failures inside runCatching leave the text unchanged.
     */
    private fun getSize(url: String?, textView: TextView) {
        CoroutineScope(Dispatchers.Main).launch {
            url?:return@launch
            runCatching {
                var size = 0
                if (hasMapOfSelected[url]?.size.isNullOrEmpty()) {
                    size = withContext(Dispatchers.IO) {
                        val ur = URL(url)
                        val urlConnection: URLConnection = ur.openConnection()
                        urlConnection.connect()
                        urlConnection.contentLength
                    }
                    // Stores a copy with the size. If no record exists for this URL, copy() yields
                    // null and null is stored.
                    hasMapOfSelected[url] = hasMapOfSelected[url]?.copy()?.apply {
                        this.size = "$size"
                    }
                } else {
                    // toInt on the cached string: a non-numeric value throws and is swallowed, so
                    // the text is not updated.
                    size = hasMapOfSelected[url]?.size?.toInt() ?: 0
                }

                withContext(Dispatchers.Main) {
                    runCatching {

                        textView.text = Formatter.formatFileSize(textView.context, size.toLong())

                    }
                }


            }
        }
    }

    override fun onBindItemViewHolder(holder: BaseHolder, position: Int) {
        if (holder !is DownloadApiHolder) return
        val item = getItem(position)
        // Any exception ends the bind here. For example, first() on an empty variants list throws,
        // so the record, size, clicks and thumbnail are skipped for that row.
        runCatching {
            if (selectItemIndex == position) {
                holder.mBinding.imageThumbnail.strokeWidth = ThemeUtils.convertDpToPixel(3f, holder.getContext())
                holder.mBinding.dropdown.rotation = 180f
            } else {
                holder.mBinding.imageThumbnail.strokeWidth = 0f
                holder.mBinding.dropdown.rotation = 0f
            }

            val firstVideoUrl = item.variants?.first()?.url
            // A row with no record yet shows as checked, matching the isSelected default of true.
            holder.mBinding.checkBox.isChecked = hasMapOfSelected[firstVideoUrl]?.isSelected ?: true
            holder.mBinding.imageGray.visibility = if (holder.mBinding.checkBox.isChecked) View.GONE else View.VISIBLE
            if(item.type.isNullOrEmpty().not()&& item.type!!.contains("photo",true)){
                gone(holder.mBinding.qualityView)
            }
            else{
                visible(holder.mBinding.qualityView)
            }
            holder.mBinding.checkBox.setOnClickListener {
                runCatching {
                    hasMapOfSelected[firstVideoUrl ?: ""] =
                        hasMapOfSelected[firstVideoUrl ?: ""]?.copy()?.apply {
                            isSelected = holder.mBinding.checkBox.isChecked
                        }
                }

                notifyDataSetChanged()
            }

            // An existing record wins over the item's own data, so a quality chosen through
            // setDownloadUrl survives rebinds.
            if (hasMapOfSelected.contains(firstVideoUrl)) {
                (hasMapOfSelected[firstVideoUrl]?.quality ?: "N/A")
                    .apply { holder.mBinding.quality.text = this }
            } else {
                (item.variants?.first()?.quality ?: "N/A")
                    .apply { holder.mBinding.quality.text = this }

                // Type "video" at position 2 gives a name like FILE_video_2_<millis>, type mp4 and
                // fileType Video. "gif" is matched case-sensitively and also maps to mp4. Anything
                // else becomes a png Image.
                hasMapOfSelected[firstVideoUrl] = Download().apply {
                    url = item.variants?.first()?.url
                    quality = item.variants?.first()?.quality
                    name = "FILE_${item.type}_${position}_${System.currentTimeMillis()}"
                    val isType = item.type?.contains("video", true) == true
                    type = if (isType) "mp4" else if (item.type?.contains("gif") == true) "mp4" else "png"
                    size = ""
                    isSelected = holder.mBinding.checkBox.isChecked
                    fileType = if (isType || item.type?.contains("gif") == true) "Video" else "Image"
                }
            }

            // Called on every bind, but a network request is made only while the record's size is
            // still empty.
            getSize(firstVideoUrl,holder.mBinding.size)

            // Tapping the open item closes it and reports (null, null). Tapping another item
            // redraws the old selection, moves selectItemIndex to this row and reports this item
            // with its record.
            holder.mBinding.qualityView.setOnClickListener {
                if (selectItemIndex == position) {
                    callback.invoke(null, null)
                    notifyItemChanged(selectItemIndex)
                    selectItemIndex = -1
                    notifyItemChanged(holder.adapterPosition)
                } else {
                    callback.invoke(getItem(holder.adapterPosition), hasMapOfSelected[getItem(holder.adapterPosition)?.variants?.first()?.url])
                    notifyItemChanged(selectItemIndex)
                    selectItemIndex = holder.adapterPosition
                    notifyItemChanged(holder.adapterPosition)
                }

            }

            if(item.thumb.isNullOrEmpty().not())
            {
                // Falls back to the last variant's URL when the item has no thumb.
                holder.mBinding.imageThumbnail.loadImageCenterCrop(item.thumb)
            }
            else{
                holder.mBinding.imageThumbnail.loadImageCenterCrop(item.variants?.last()?.url)
            }

            // performClick goes through the listener set above, so a single result opens itself
            // once and notifies callback.
            if (itemCount == 1 && onlyOneTime) {
                onlyOneTime = false
                holder.mBinding.qualityView.performClick()
            }
        }
    }

    /**
     * Stops DownloadManager first. It then loads the video's fields into the app's shared service
     * intent and starts the service on a background thread.
     */
    fun startDownload(file: DownloadVideo) {
        backGroundThread {
            runCatching {
                DownloadManager.stop()
                val downloaderService = LMvdApp.getInstance().downloadService

                // copy the video's extras to the download service intent
                downloaderService.putExtra("link", file.link)
                downloaderService.putExtra("name", file.name)
                downloaderService.putExtra("type", file.type)
                downloaderService.putExtra("size", file.size)
                downloaderService.putExtra("page", file.page)
                downloaderService.putExtra("chunked", file.chunked)
                downloaderService.putExtra("website", file.website)
                LMvdApp.getInstance().startService(downloaderService)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun allSelected(value: Boolean) {
        // Runs on the main thread, the same thread the binds use to read the HashMap; entries
        // are mutated in place rather than copied.
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                // Reassigning an existing key only replaces its value and does not add or remove
                // entries.
                for (i in hasMapOfSelected) {
                    runCatching {
                        val v = i.value
                        v?.isSelected = value
                        hasMapOfSelected[i.key] = v
                    }
                }
            }
            withContext(Dispatchers.Main) {
                runCatching {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * callback is invoked on the IO dispatcher with false when nothing ended up in the queue,
     * otherwise with true before the queue is saved.
     */
    fun downloadItems(context: Context?, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val downloadQueues = DownloadQueues.load(context)
                var count = 0
                for (i in hasMapOfSelected.values) {
                    // Null values left by copy() on missing records are skipped.
                    i ?: continue
                    if (i.isSelected == true) {

                        // count numbers only the unnamed records. The first one becomes
                        // FILE_<fileType>_1_<millis>.
                        if (i.name.isNullOrEmpty()) {
                            count++
                            i.name = "FILE_${i.fileType}_${count}_${System.currentTimeMillis()}"
                        }

                        // A quality containing "audio" in any case switches the stored extension
                        // to mp3 for this record.
                        val isAudio = i.quality?.contains("audio", true) == true
                        if (isAudio == true) {
                            i.type = "mp3"
                        }

                        downloadQueues.add(i.size, i.type, i.url, i.name, "", false, "", i.thumbnail, i.fileType)

                    }

                }

                // topVideo is null when no records were added, so nothing is saved or started.
                if (downloadQueues.topVideo == null) {
                    callback.invoke(false)
                    return@launch
                } else {
                    callback.invoke(true)
                    downloadQueues.save(context)

                    // The service is started only when DownloadManager is not running; otherwise
                    // the saved queue is left for it.
                    if (!Utils.isServiceRunning(DownloadManager::class.java, context))
                        startDownload(downloadQueues.topVideo)
                }

            }
        }
    }

    /**
     * Does nothing unless an item is selected. It replaces the selected record's url and size and
     * takes the quality of the variant whose URL matches urlItem. It then clears the selection and
     * rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDownloadUrl(urlItem: String, size: Long) {
        if (selectItemIndex == -1) return
        val firstVideoUrl = getItem(selectItemIndex).variants?.first()?.url
        val download = hasMapOfSelected[firstVideoUrl]?.copy()

        download?.apply {
            url = urlItem
            runCatching { quality = getItem(selectItemIndex).variants?.firstOrNull { it?.url == urlItem }?.quality }
            runCatching { this.size = size.toString() }
        }
        hasMapOfSelected[firstVideoUrl] = download
        selectItemIndex = -1
        notifyDataSetChanged()
    }


}
