/*
 * Marks a URL as an Instagram link, which fetchVideo hands back through its callback.
 */
package com.ixrovel.video.downloader

class Instagram (
    override val url: String
) : UrlType(url)
