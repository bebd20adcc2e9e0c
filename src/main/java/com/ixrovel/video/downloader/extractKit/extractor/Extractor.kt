package com.ixrovel.video.downloader.extractKit.extractor

import com.ixrovel.video.downloader.extractKit.dataholders.Error
import com.ixrovel.video.downloader.extractKit.dataholders.Formats
import com.ixrovel.video.downloader.extractKit.dataholders.Result
import com.ixrovel.video.downloader.extractKit.dataholders.VideoData
import com.ixrovel.video.downloader.extractKit.network.ProxyException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads the videos of a pasted link: fetches the link's page from the site's server and takes the
 * page's Open Graph video tags (og:video, og:video:url, og:video:secure_url, with og:image, og:title,
 * og:video:width and og:video:height). The server's address is read from a setting (serverProperty),
 * so runs and tests point it at this machine; the link's path and query are asked of it.
 */
abstract class Extractor(
    private val url: String,
    private val serverProperty: String,
    private val defaultServer: String
) {
    /**
     * Null sends no Cookie header; Instagram sets it.
     */
    protected var cookie: String? = null

    /** Reports Success with the videos found, or Failed when the page has none or cannot be read. */
    suspend fun start(callback: (Result) -> Unit) {
        // Any exception, including a bad link or a ProxyException, becomes Failed, and the
        // callback is called once either way.
        val result = try {
            val formats = startWithSuspend()
            if (formats.isEmpty()) Result.Failed(Error.NonFatalError("No video found"))
            else Result.Success(formats)
        } catch (e: Exception) {
            Result.Failed(Error.NonFatalError(e.message ?: ""))
        }
        callback(result)
    }

    /**
     * Runs the fetch and parse on the IO dispatcher and, unlike start, lets exceptions through.
     */
    suspend fun startWithSuspend(): List<Formats> = withContext(Dispatchers.IO) {
        parse(fetch())
    }

    private fun fetch(): String {
        val link = URL(url)
        val page = System.getProperty(serverProperty, defaultServer)!!.trimEnd('/') +
                link.path + (link.query?.let { "?$it" } ?: "")
        try {
            val connection = URL(page).openConnection() as HttpURLConnection
            try {
                connection.setRequestProperty("User-Agent", "Mozilla/5.0")
                cookie?.let { connection.setRequestProperty("Cookie", it) }
                // Any status from 400 up fails the fetch; the connection is closed in every case.
                if (connection.responseCode >= 400) {
                    throw IOException("HTTP " + connection.responseCode)
                }
                return connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            throw ProxyException(e)
        }
    }

    private fun parse(html: String): List<Formats> {
        val tags = mutableListOf<Pair<String, String>>()
        // Only double-quoted attributes are read, in either order; a meta tag missing property or
        // content is skipped.
        for (meta in META.findAll(html)) {
            val property = PROPERTY.find(meta.value)?.groupValues?.get(1) ?: continue
            val content = CONTENT.find(meta.value)?.groupValues?.get(1) ?: continue
            tags.add(property to unescape(content))
        }
        // When a tag repeats, the first one wins.
        fun first(name: String) = tags.firstOrNull { it.first == name }?.second
        val width = first("og:video:width")
        val height = first("og:video:height")
        // Gives "1280x720" for width 1280 and height 720, and "" unless both are given.
        val quality = if (width != null && height != null) "${width}x$height" else ""
        // The same file named by several tags is kept once, in page order.
        val files = tags.filter { it.first in VIDEO_TAGS }.map { it.second }.distinct()
        if (files.isEmpty()) return emptyList()
        val formats = Formats(first("og:title") ?: "", first("og:image") ?: "")
        files.forEach { formats.formatsList.add(VideoData(it, quality)) }
        return listOf(formats)
    }

    /**
     * "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
     */
    private fun unescape(text: String) = text.replace("&quot;", "\"").replace("&#039;", "'")
        .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

    private companion object {
        val META = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
        val PROPERTY = Regex("property\\s*=\\s*\"([^\"]*)\"", RegexOption.IGNORE_CASE)
        val CONTENT = Regex("content\\s*=\\s*\"([^\"]*)\"", RegexOption.IGNORE_CASE)
        val VIDEO_TAGS = setOf("og:video", "og:video:url", "og:video:secure_url")
    }
}
