/*
 * Holds one scan result: counts, total bytes and category tag.
 */
package com.ixrovel.video.downloader.cleaner

data class FileState(
    val count: Int,
    val totalMemory: Long,
    val largeFileCount: Int,
    val statusActive: Boolean = false,
    val fileType: String = "large_videos"
)
