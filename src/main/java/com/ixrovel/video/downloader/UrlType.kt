/*
 * Sealed base for URL kinds, so a when over its subtypes can be exhaustive.
 */
package com.ixrovel.video.downloader

sealed class UrlType(open val url:String)
