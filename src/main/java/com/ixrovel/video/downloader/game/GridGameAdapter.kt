/*
 * Binds remote game entries to card views that show the icon and open the game's page in a web
 * view on tap. Items are diffed through the data class's DIFF callback via BaseAdapter, and an
 * offline tap shows the no-internet sheet instead of launching.
 */
package com.ixrovel.video.downloader.game

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.GameWebViewActivity
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.extension.loadImageCenterCrop
import com.ixrovel.themelibrary.getActivity
import com.ixrovel.video.downloader.AppDataResponse
import com.ixrovel.video.downloader.databinding.CardViewDesignBinding
import com.ixrovel.video.downloader.download_feature.lists.BaseAdapter
import com.ixrovel.video.downloader.download_feature.lists.BaseHolder
import com.elbelix.showNoInternetSheet

class GridGameAdapter: BaseAdapter<AppDataResponse.AppInfoData>(AppDataResponse.AppInfoData.DIFF) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return GridGameHolder(CardViewDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindItemViewHolder(holder: BaseHolder, position: Int) {
        // Any other holder type is left unbound.
        if (holder is GridGameHolder) {
            val data = getItem(position)
            holder.mBinding.gameIcon.loadImageCenterCrop(data.iconUrl)
            holder.itemView.setOnClickListener {
                if(ThemeUtils.isDeviceOnline(it.context)) {
                    // The item is read again at click time, using the position captured when the
                    // holder was bound.
                    GameWebViewActivity.launch(it.context.getActivity(), getItem(position).appUrl)
                }
                else {
                    it.context?.showNoInternetSheet()
                }

            }
        }
    }
}
