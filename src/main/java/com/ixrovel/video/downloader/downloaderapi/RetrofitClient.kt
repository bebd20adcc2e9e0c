package com.ixrovel.video.downloader.downloaderapi

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * The downloader API's address is read from the downloader.api.url property, so runs and tests
     * point it at a server on this machine.
     */
    val retrofit: Retrofit by lazy {
        // Built once on first use; the property is read only then. Retrofit requires the base
        // address to end in "/".
        Retrofit.Builder()
            .baseUrl(System.getProperty("downloader.api.url", "http://localhost/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
