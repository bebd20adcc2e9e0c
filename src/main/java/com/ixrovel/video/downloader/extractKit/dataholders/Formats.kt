package com.ixrovel.video.downloader.extractKit.dataholders

/** One video a page offers: its title, its thumbnail (src) and the files it comes in. */
class Formats(
    var title: String = "",
    var src: String = "",
    val formatsList: MutableList<VideoData> = mutableListOf()
)

/** One file of a video: its link, its quality (width x height when the page tells) and size in bytes. */
class VideoData(var url: String, var quality: String, var size: Long = 0)
