/*
 * Holds one offline row's binding, exposed so the adapter can set title, detail and icon.
 */
package com.ixrovel.video.downloader.download_feature.lists

import com.ixrovel.video.downloader.databinding.OfflinePageItemViewBinding

class OfflinePageHolder(val mBinding: OfflinePageItemViewBinding): BaseHolder(mBinding)
