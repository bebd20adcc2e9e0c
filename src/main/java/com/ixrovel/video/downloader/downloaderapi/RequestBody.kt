package com.ixrovel.video.downloader.downloaderapi

import android.util.ArrayMap
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.ixrovel.video.downloader.downloaderapi.RequestBody.Companion.toRequestBody

object RequestBody {

    /**
     * Wraps the link as a one-key JSON object, {"url": "<link>"}, sent as UTF-8 JSON.
     */
    fun getBody(urlBody: UrlBody): com.ixrovel.video.downloader.downloaderapi.RequestBody {
        val jsonParams = ArrayMap<String, String>()
        jsonParams["url"] = urlBody.url
        return JSONObject(jsonParams as Map<*, *>).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
