/*
 * View holder that binds a CardViewDesignBinding through BaseHolder and adds nothing of its own.
 */
package com.ixrovel.video.downloader.game

import com.ixrovel.video.downloader.databinding.CardViewDesignBinding
import com.ixrovel.video.downloader.download_feature.lists.BaseHolder

class GridGameHolder(val mBinding: CardViewDesignBinding) : BaseHolder(mBinding) {

}
