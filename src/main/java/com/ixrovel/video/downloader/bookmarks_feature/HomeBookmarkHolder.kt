/*
 * Inflates home_bookmark_item against the parent so its layout params apply, leaves attaching the
 * view to RecyclerView, and wraps it in a holder with no other state.
 */
package com.ixrovel.video.downloader.bookmarks_feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrovel.video.downloader.R

class HomeBookmarkHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    companion object{
        fun from(parent: ViewGroup): HomeBookmarkHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view: View = layoutInflater.inflate(R.layout.home_bookmark_item, parent, false)
            return HomeBookmarkHolder(view)
        }
    }

}
