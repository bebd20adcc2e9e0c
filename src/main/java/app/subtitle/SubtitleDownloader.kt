/*
 * Fetches subtitle files and subtitle search results over HTTP. download streams a gzip-compressed
 * file from the item's link, decompresses it and writes it to a content Uri; search sends a GET
 * request with the given User-Agent and parses the response into OpenSubtitleItem objects.
 */
package app.subtitle

import android.content.Context
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem
import app.network.httpGet
import app.http.HeaderPairs
import app.io.StreamUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream

class SubtitleDownloader {

    companion object

    fun download(context: Context, subtitleItem: OpenSubtitleItem, destinationUri: Uri) {
        // The connection is wrapped by Firebase Performance so the request is recorded for network
        // monitoring.
        val conn = FirebasePerfUrlConnection.instrument(
            URL(subtitleItem.subDownloadLink).openConnection()
        ) as HttpURLConnection
        // The body is read as gzip data; a response without a gzip header makes this constructor
        // throw.
        val inStream = GZIPInputStream(conn.inputStream)
        // A null stream from the resolver is turned into a RuntimeException naming the Uri.
        val outStream = context.contentResolver.openOutputStream(destinationUri)
            ?: throw RuntimeException("Failed to open output stream for Uri: $destinationUri")

        StreamUtils.copy(inStream, outStream)
        inStream.close()
        outStream.close()
        conn.disconnect()
    }

    fun search(userAgent: String, url: String): Array<OpenSubtitleItem> {
        // The User-Agent header is sent with the request, and the response is parsed through
        // OpenSubtitleItem.CREATOR into an array.
        return url.httpGet()
            .withHeaders(HeaderPairs.of("User-Agent", userAgent))
            .parse(OpenSubtitleItem.CREATOR)
            .execute()
            .getOrThrow()
    }

}
