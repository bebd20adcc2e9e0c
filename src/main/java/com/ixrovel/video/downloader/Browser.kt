package com.ixrovel.video.downloader

/**
 * URL type for any other link, which no extractor reads.
 */
class Browser(override val url: String) : UrlType(url)
