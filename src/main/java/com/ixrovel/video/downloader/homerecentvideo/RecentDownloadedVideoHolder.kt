/*
 * View holder for one recent-video row, built only through from, which inflates recent_video_item.
 */
package com.ixrovel.video.downloader.homerecentvideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrovel.video.downloader.R

class RecentDownloadedVideoHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun from(parent: ViewGroup): RecentDownloadedVideoHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the view itself; passing parent
            // still lets the row's layout params resolve.
            val view = inflater.inflate(R.layout.recent_video_item, parent, false)
            return RecentDownloadedVideoHolder(view)
        }
    }
}
