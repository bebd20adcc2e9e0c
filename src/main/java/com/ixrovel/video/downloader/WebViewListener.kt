/*
 * Contract giving implementers a readable and writable incognito flag.
 */
package com.ixrovel.video.downloader

interface WebViewListener {
    var incognito:Boolean
}
