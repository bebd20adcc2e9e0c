package com.ixrovel.video.downloader.downloaderapi

/** A link to fetch; formJson tells that it came from a shared JSON pack rather than the browser. */
data class UrlBody(val url: String, val formJson: Boolean = false)
