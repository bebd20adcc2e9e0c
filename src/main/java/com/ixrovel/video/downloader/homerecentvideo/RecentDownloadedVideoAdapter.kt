/*
 * Shows recently downloaded videos as thumbnails and opens the player on tap. Each bound item
 * loads its thumbnail from the file path. A click gives the whole current list to
 * ExoPlayerDataHolder, then starts ExoVideoPlayerActivity for result. The tapped position and that
 * item's last played duration go as extras.
 */
package com.ixrovel.video.downloader.homerecentvideo

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.ListAdapter
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.themelibrary.extension.getContext
import com.ixrovel.themelibrary.extension.loadImage
import com.ixrovel.themelibrary.getActivity
import com.ixrovel.video.downloader.R

class RecentDownloadedVideoAdapter : ListAdapter<VideoFileInfo, RecentDownloadedVideoHolder>(RecentDownloadedDiffUtil() ) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecentDownloadedVideoHolder.from(parent)

    override fun onBindViewHolder(holder: RecentDownloadedVideoHolder, position: Int) {
        val videoFileInfo = getItem(position)
        holder.itemView?.run {
            findViewById<ImageView>(R.id.imageThumbnail)?.run{
                loadImage(videoFileInfo.file_path)
            }
        }
        holder.itemView?.setOnClickListener {

            // The position is read at click time, not at bind, so it follows later list changes.
            // It is -1 once the holder is no longer bound, which sends the click to the toast.
            val pos = holder.adapterPosition
            if (currentList != null && currentList.size > 0 && pos > -1) {
                val intent = Intent(holder.getContext(), ExoVideoPlayerActivity::class.java)
                // The list is stored before launch because the intent carries only the index and
                // duration.
                ExoPlayerDataHolder.setVideoFiles(currentList)

                intent.putExtra("POS", pos)
                // The last played duration is converted to Long for the DURATION extra.
                intent.putExtra("DURATION", currentList[pos].lastPlayedDuration.toLong())

                (holder.getContext()?.getActivity())?.startActivityForResult(intent, 1293)
            } else {
                Toast.makeText(holder.getContext(), "Sorry! Seems That Video(s) list is empty", Toast.LENGTH_SHORT).show()

            }

        }


    }

}
