/*
 * Lazily creates one shared ApiService from RetrofitClient's Retrofit on first access.
 */
package com.ixrovel.video.downloader.downloaderapi

object ApiClient {
    val apiService: ApiService by lazy {
        RetrofitClient.retrofit.create(ApiService::class.java)
    }
}
