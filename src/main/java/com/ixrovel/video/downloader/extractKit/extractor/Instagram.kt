package com.ixrovel.video.downloader.extractKit.extractor

/**
 * Instagram's videos, asked with the session cookies of the app's web view; its server is read
 * from the instagram.server.url setting.
 */
class Instagram(url: String) : Extractor(url, "instagram.server.url", "https://www.instagram.com") {
    /**
     * Used by fetches started after this call; null sends no cookie.
     */
    fun setCookies(cookies: String?) {
        cookie = cookies
    }
}
