package com.ixrovel.video.downloader

/**
 * URL type for Dailymotion links, read by the DailyMotion extractor.
 */
class Dailymotion(override val url: String) : UrlType(url)
