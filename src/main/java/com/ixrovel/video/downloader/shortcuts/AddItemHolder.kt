package com.ixrovel.video.downloader.shortcuts

import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.video.downloader.databinding.IconDesignAddBinding

/**
 * A [RecyclerView.ViewHolder] that displays a adapter [Site].
 */
class AddItemHolder(val binding: IconDesignAddBinding) :
    RecyclerView.ViewHolder(binding.root)
