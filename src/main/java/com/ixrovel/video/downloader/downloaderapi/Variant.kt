package com.ixrovel.video.downloader.downloaderapi

/** One downloadable form of a post's media: its link and the quality shown for it. */
data class Variant(val bitrate: Int, val contentType: String?, val url: String?, val quality: String?)
