package com.ixrovel.video.downloader

/**
 * URL type for Facebook links, read by the Facebook extractor.
 */
class Facebook(override val url: String) : UrlType(url)
