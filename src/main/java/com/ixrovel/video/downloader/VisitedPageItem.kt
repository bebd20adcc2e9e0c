/*
 * RecyclerView holder that keeps the history row binding and uses its root as the item view.
 */
package com.ixrovel.video.downloader

import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.video.downloader.databinding.HistoryItemBinding

class VisitedPageItem (val mBinding : HistoryItemBinding) : RecyclerView.ViewHolder(mBinding.root)
