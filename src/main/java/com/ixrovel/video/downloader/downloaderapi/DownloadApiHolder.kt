/*
 * List row holder that passes its binding to BaseHolder and also keeps it typed.
 */
package com.ixrovel.video.downloader.downloaderapi

import com.ixrovel.video.downloader.databinding.VideoModelItemApiBinding
import com.ixrovel.video.downloader.download_feature.lists.BaseHolder

class DownloadApiHolder(mBinding: VideoModelItemApiBinding):
    BaseHolder(mBinding) {
    /**
     * Exposes the concrete binding type to callers.
     */
    val mBinding : VideoModelItemApiBinding
    init {
        this.mBinding = mBinding
    }
}
