/*
 * Declares three Retrofit suspend POST endpoints that send a caller-built body and return a
 * nullable ApiVideoModel.
 */
package com.ixrovel.video.downloader.downloaderapi

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    /**
     * Relative paths resolve against the Retrofit base URL.
     */
    @POST("instagram/download/post")
    suspend fun getInstagramPostData(@Body jsonObject: RequestBody): ApiVideoModel?

    @POST("facebook/download/video")
    suspend fun getFaceBookPostData(@Body jsonObject: RequestBody): ApiVideoModel?

    @POST("twitter/download")
    suspend fun getTwitterPostData(@Body jsonObject: RequestBody): ApiVideoModel?
}
