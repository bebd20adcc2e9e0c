/*
 * Wraps a UrlBody's url as the JSON object {"url": ...} used as the post-data API request body.
 */
package com.ixrovel.video.downloader.downloaderapi

import android.util.ArrayMap
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBody {

    fun getBody(urlBody: UrlBody): okhttp3.RequestBody {
        val jsonParams = ArrayMap<String, String>()
        jsonParams["url"] = urlBody.url
        // The cast lets JSONObject's Map constructor serialize the ArrayMap; the body is sent as
        // UTF-8 JSON.
        return JSONObject(jsonParams as Map<*, *>).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
