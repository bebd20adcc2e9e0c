/*
 * One media entry from a download response, plus a DiffUtil callback for list adapters.
 */
package com.ixrovel.video.downloader.downloaderapi

import androidx.recyclerview.widget.DiffUtil

data class ApiVideoModelItem(
    val duration: String?,
    val thumb: String?,
    val type: String?,
    val variants: List<Variant?>?
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ApiVideoModelItem>() {
            override fun areItemsTheSame(p0: ApiVideoModelItem, p1: ApiVideoModelItem): Boolean {
                // No id field exists, so identity is full data-class equality, and any changed
                // field appears as a remove plus an insert.
                return p0 == p1
            }

            override fun areContentsTheSame(p0: ApiVideoModelItem, p1: ApiVideoModelItem): Boolean {
                return p0 == p1
            }
        }
    }
}
