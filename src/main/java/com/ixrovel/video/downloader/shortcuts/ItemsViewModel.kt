/*
 * Immutable pair of an image value and a text label.
 */
package com.ixrovel.video.downloader.shortcuts

data class ItemsViewModel(
    val image: Int,
    val text: String
)
