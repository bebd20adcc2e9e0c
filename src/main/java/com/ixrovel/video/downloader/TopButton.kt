/*
 * Holds a top-bar button's id, label and icon resource, with flags that test the id against fixed
 * values, plus a DiffUtil callback for list adapters.
 */
package com.ixrovel.video.downloader

import androidx.recyclerview.widget.DiffUtil

class TopButton(
    val id: Int,
    val name: String,
    val icon: Int
) {

    val isVideos get() = id == 2
    val isPhotos get() = id == 3
    val isHider get() = id == 4
    val isNote get() = id == 5
    val isCleaner get() = id == 6
    val isIncognito get() = id == 210

    companion object{

        val DIFF = object : DiffUtil.ItemCallback<TopButton>() {
            override fun areItemsTheSame(oldItem: TopButton, newItem: TopButton): Boolean {
                // TopButton is not a data class, so == is reference identity here, while
                // areContentsTheSame compares only the id.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: TopButton, newItem: TopButton): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
