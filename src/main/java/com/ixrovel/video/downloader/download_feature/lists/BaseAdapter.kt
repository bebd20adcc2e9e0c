/*
 * A ListAdapter base for the download lists that passes view creation and binding on to two
 * abstract hooks, which each subclass fills in; the DiffUtil callback given to the constructor
 * decides how submitted lists are compared.
 */
package com.ixrovel.video.downloader.download_feature.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.ads.nativead.NativeAd

abstract class BaseAdapter<T>(diffUtil: DiffUtil.ItemCallback<T>) : ListAdapter<T, BaseHolder>(diffUtil) {
    var mAdItems = ArrayList<NativeAd>()
    var isFbAdEnable = false
    var isAdLoaded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return onCreateItemViewHolder(parent, viewType)
    }

    /**
     * Called for each new row; the holder returned here is the one later passed to
     * onBindItemViewHolder.
     */
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseHolder

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        onBindItemViewHolder(holder, position)
    }

    abstract fun onBindItemViewHolder(
        holder: BaseHolder,
        position: Int,
    )
}
