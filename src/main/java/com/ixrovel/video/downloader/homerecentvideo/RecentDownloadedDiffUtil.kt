/*
 * Lets the recent-videos list decide item identity by comparing whole VideoFileInfo objects with
 * equals.
 */
package com.ixrovel.video.downloader.homerecentvideo

import androidx.recyclerview.widget.DiffUtil
import com.velvodor.fenster.model.VideoFileInfo

class RecentDownloadedDiffUtil : DiffUtil.ItemCallback<VideoFileInfo>() {
    override fun areItemsTheSame(oldItem: VideoFileInfo, newItem: VideoFileInfo) = oldItem == newItem
    override fun areContentsTheSame(oldItem: VideoFileInfo, newItem: VideoFileInfo) = oldItem == oldItem

}
