/*
 * Single-method callback that hands a UrlBody to its implementer.
 */
package com.ixrovel.video.downloader.downloaderapi

interface OpenInWebLister {
    fun openUrl(url: UrlBody)
}
