/*
 * A listed offline file with its raw and preformatted size and modification time. Its DIFF
 * callback treats rows with equal names as the same item and rebinds one when any field differs,
 * e.g. the same name with a new size.
 */
package com.ixrovel.video.downloader.download_feature.lists

import androidx.recyclerview.widget.DiffUtil

data class OfflineItem(
    val path: String?,
    val name: String?,
    val size: Long,
    val sizeInString: String?,
    val lastModify: Long,
    val lastModifyInString: String?) {
    companion object {
        val DIFF = object: DiffUtil.ItemCallback<OfflineItem>() {
            override fun areItemsTheSame(oldItem: OfflineItem, newItem: OfflineItem): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: OfflineItem, newItem: OfflineItem): Boolean {
                return oldItem == newItem
            }

        }
    }
}
