/*
 * Shows offline files as a list with one row per OfflineItem. Each row shows a title, a "size |
 * date" line, and a PDF icon when isPdfFile is set. Tapping a row passes the item to callback. The
 * more button opens a bottom sheet whose delete, share and copy actions act on the item at the
 * holder's current position. Deleting the last remaining row calls zrpCallBack with true.
 */
package com.ixrovel.video.downloader.download_feature.lists

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.BottomSheetUtility
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.OfflinePageItemViewBinding
import java.io.File

class OfflinePageAdapter(
    val activity: Activity?,
    val isPdfFile: Boolean,
    val callback: (OfflineItem) -> Unit,
    val zrpCallBack: (Boolean) -> Unit): BaseAdapter<OfflineItem>(OfflineItem.DIFF) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val binding = OfflinePageItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfflinePageHolder(binding)
    }

    override fun onBindItemViewHolder(holder: BaseHolder, position: Int) {
        if (holder is OfflinePageHolder) {
            val item = getItem(position)
            holder.mBinding.title = item.name
            // Joins the preformatted size and date with " | " between them.
            holder.mBinding.itemDetail = "${item.sizeInString} | ${item.lastModifyInString}"
            if (isPdfFile) {
                // Only the PDF case changes the icon: the background resource is cleared first,
                // then the PDF drawable is set as the image.
                holder.mBinding.mIcon.setBackgroundResource(0)
                holder.mBinding.mIcon.setImageResource(R.drawable.pdf_icon)
            }
            // Uses adapterPosition at click time, so a removal without rebinding still delivers
            // the tapped item.
            holder.itemView.setOnClickListener {
                try {
                    callback.invoke(getItem(holder.adapterPosition))
                } catch (e: Throwable) {
                }
            }
            holder.mBinding.mMoreOption.setOnClickListener {
                BottomSheetUtility.browserItemBottomSheet(
                    activity,
                    object : BottomSheetUtility.IBookMarkListener {
                        override fun onDelete() {
                            // Any exception in these handlers, such as a position of -1 once the
                            // row is gone, ends the action without notice.
                            try {
                                // The file on disk is deleted before the list changes; a null path
                                // skips the delete but still removes the row.
                                val file = getItem(holder.adapterPosition).path?.let { it1 -> File(it1) }
                                file?.delete()
                                // ListAdapter ignores a resubmitted list that is the same
                                // instance. So the current list is copied, the row is removed from
                                // the copy, and the copy is submitted for diffing.
                                val listItems = currentList.toMutableList()
                                listItems.removeAt(holder.adapterPosition)
                                submitList(listItems)
                                // Checks the local copy, which already reflects the removal,
                                // rather than currentList, which the diff may not have replaced
                                // yet.
                                if (listItems.isEmpty()) {
                                    zrpCallBack.invoke(true)
                                }

                            } catch (e: Throwable) {
                            }
                        }

                        override fun onShareLink() {
                            try {
                                // A path containing ".pdf" or ".mht" anywhere goes to
                                // ThemeUtils.sharePDF; every other path goes to shareUrl.
                                if (getItem(holder.adapterPosition).path?.contains(".pdf") == true) {
                                    ThemeUtils.sharePDF(activity, getItem(holder.adapterPosition).path)
                                } else if (getItem(holder.adapterPosition).path?.contains(".mht") == true) {
                                    ThemeUtils.sharePDF(activity, getItem(holder.adapterPosition).path)
                                } else ThemeUtils.shareUrl(activity, getItem(holder.adapterPosition).path)
                            } catch (e: Throwable) {
                            }
                        }

                        override fun onCopyLink() {
                            try {
                                // Passes the item's path to ThemeUtils.copyLink.
                                ThemeUtils.copyLink(activity, getItem(holder.adapterPosition).path)
                            } catch (e: Throwable) {
                            }
                        }
                    },
                )
            }
        }
    }
}
