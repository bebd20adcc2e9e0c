package com.ixrovel.video.downloader.extractKit.extractor

/** Facebook's videos; its server is read from the facebook.server.url setting. */
class Facebook(url: String) : Extractor(url, "facebook.server.url", "https://www.facebook.com")
