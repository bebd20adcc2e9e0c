/*
 * Turns a UrlBody into a flow that emits at most one list of video items, choosing the source by
 * tag: JSON already held in the url, the remote API for Twitter or Instagram, or the Facebook
 * extractor. When a non-Twitter lookup finds nothing or throws, the cookie-based Instagram
 * extractor is tried before emitting. Both private fetchers swallow their own errors and return
 * whatever they built. All work runs on Dispatchers.IO.
 */
package com.ixrovel.video.downloader.downloaderapi

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrovel.video.downloader.extractKit.extractor.Facebook
import com.ixrovel.video.downloader.extractKit.extractor.Instagram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadApiViewModel : ViewModel() {


    /**
     * Builds one "video" item per extractor response, with a null first field, the response's src,
     * and one Variant per format carrying 0 and "" plus that format's url and quality.
     */
    private suspend fun fetchFb(urlBody: UrlBody): List<ApiVideoModelItem> {
        val result = ArrayList<ApiVideoModelItem>()
        // Any exception is discarded, so a failure partway returns the items built before it,
        // possibly none.
        runCatching {
            val res = Facebook(urlBody.url).startWithSuspend()
            res.forEach { extractorResponse ->
                val variants = mutableListOf<Variant>()
                extractorResponse.formatsList.forEach { videoResource ->
                    variants.add(Variant(0, "", videoResource.url, videoResource.quality))
                }
                result.add(
                    ApiVideoModelItem(
                        null,
                        extractorResponse.src,
                        "video",
                        variants
                    )
                )
            }
        }
        return result
    }

    private suspend fun fetchInstagramCookies(urlBody: UrlBody): List<ApiVideoModelItem> {
        val result = ArrayList<ApiVideoModelItem>()
        runCatching {
            val instagram = Instagram(urlBody.url)
            // Cookies come from the WebView CookieManager for the Instagram login URL; getCookie
            // returns null when none are stored.
            instagram.setCookies(
                CookieManager.getInstance()
                    .getCookie("https://www.instagram.com/accounts/login/")
            )
            val res = instagram.startWithSuspend()
            res.forEach { extractorResponse ->
                val variants = mutableListOf<Variant>()
                extractorResponse.formatsList.forEach { videoResource ->
                    variants.add(Variant(0, "", videoResource.url, videoResource.quality))
                }
                result.add(
                    ApiVideoModelItem(
                        null,
                        extractorResponse.src,
                        "video",
                        variants
                    )
                )
            }
        }

        return result
    }


    fun getVideoData(urlBody: UrlBody, tag: String?): Flow<List<ApiVideoModelItem>> = flow {
        // Shared with the onFailure branch, so the fallback there sees any items added before the
        // exception.
        var temp: MutableList<ApiVideoModelItem> = arrayListOf()
        runCatching {
            if (urlBody.formJson) {
                // The url field already holds the item list as JSON
                runCatching {
                    val gson = Gson()
                    val userListType = object : TypeToken<List<ApiVideoModelItem>>() {}.type
                    temp = gson.fromJson(urlBody.url, userListType)
                    emit(temp)
                }
                // Skips the fallback and the later emit; if the JSON fails to parse, the inner
                // runCatching swallows it and nothing is emitted.
                return@flow
            } else {
                val list =
                    if (tag?.contains("TWITTER") == true) {
                        ApiClient
                            .apiService
                            .getTwitterPostData(RequestBody.getBody(urlBody))
                    } else if (tag?.contains("FACEBOOK") == true) {
                        fetchFb(urlBody)
                    } else {
                        ApiClient
                            .apiService
                            .getInstagramPostData(RequestBody.getBody(urlBody))
                    }
                list?.forEach {
                    temp.add(it)
                }
            }
            // Fall back to the cookie-based Instagram extractor when nothing was found
            if (tag?.contains("TWITTER") == false) {
                // The enclosing check is false for a null tag as well as a Twitter tag, so with no
                // tag an empty list is emitted without the fallback.
                if (temp.isEmpty()) {
                    temp.addAll(fetchInstagramCookies(urlBody))
                }
            }
            emit(temp)

        }.onFailure {
            // Any thrown error, such as a failed API call, still gets the Instagram-cookie
            // attempt; if this also throws, the flow completes without emitting.
            runCatching {
                if (tag?.contains("TWITTER") == false) {
                    if (temp.isEmpty()) {
                        temp.addAll(fetchInstagramCookies(urlBody))
                    }
                }
                emit(temp)
            }
        }
    }.flowOn(Dispatchers.IO)
}
