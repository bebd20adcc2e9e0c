/*
 * Holder that keeps the typed item binding so the adapter can reach its views.
 */
package com.ixrovel.video.downloader

import com.ixrovel.video.downloader.databinding.TopCategoryItemBinding
import com.ixrovel.video.downloader.download_feature.lists.BaseHolder

class TopCategoryHolder(val binding: TopCategoryItemBinding) : BaseHolder(binding)
