package com.ixrovel.video.downloader.extractKit.extractor

/** Dailymotion's videos; its server is read from the dailymotion.server.url setting. */
class DailyMotion(url: String) : Extractor(url, "dailymotion.server.url", "https://www.dailymotion.com")
