/*
 * UrlType subtype that carries only a URL string, with no other state.
 */
package com.ixrovel.video.downloader

class Twitter(override val url: String): UrlType(url)
