package com.ixrovel.themelibrary.engine

import androidx.recyclerview.widget.DiffUtil

/**
 * SearchEngine values compare by identity, so the same value is both the same item and the same
 * contents.
 */
val DIFF = object : DiffUtil.ItemCallback<SearchEngine>() {
    override fun areItemsTheSame(oldItem: SearchEngine, newItem: SearchEngine): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchEngine, newItem: SearchEngine): Boolean {
        return oldItem == newItem
    }
}
