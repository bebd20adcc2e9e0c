/*
 * Holds the view binding for one search engine grid item in the RecyclerView.
 */
package com.ixrovel.themelibrary.engine

import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.databinding.SearchEngineItemBinding

class SearchEngineHolder constructor(val binding: SearchEngineItemBinding) : RecyclerView.ViewHolder(binding.root)
