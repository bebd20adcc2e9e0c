/*
 * Holds shared string and integer constants for URL schemes, deep links, hidden folder names,
 * request codes and a provider authority.
 */
package com.ixrovel.themelibrary

object AppConstant {
    const val HTTP = "http"
    const val HTTPS = "https"
    const val ROCKS_DOWNLOAD = ""
    const val DEEP_LINK = "DeepLink"
    const val DONE_IMAGE_REQUEST = 81
    const val SAVE_VIDEO_FOLDER = "/.saveVideosFromInternet"
    const val SHORTCUT  = 856
    const val TBA_FOLDER = "/.tabsFolder"
    const val provider = "com.ixrovel.video.downloader.provider"
}
