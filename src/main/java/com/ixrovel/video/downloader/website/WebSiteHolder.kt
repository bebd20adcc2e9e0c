/*
 * Wraps any view-data binding so adapters can cast it to their layout.
 */
package com.ixrovel.video.downloader.website

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class WebSiteHolder(val biding: ViewDataBinding) : RecyclerView.ViewHolder(biding.root)
