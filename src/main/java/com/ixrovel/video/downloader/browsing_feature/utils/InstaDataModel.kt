/*
 * Holds the string values that Gson maps from audio and per-resolution video keys. Any key missing
 * from the JSON leaves its property empty.
 */
package com.ixrovel.video.downloader.browsing_feature.utils

import com.google.gson.annotations.SerializedName

data class InstaDataModel(
    @SerializedName("Audio")
    val audio: String = "",

    @SerializedName("Video Quality 720")
    val videoQuality1: String = "",

    @SerializedName("Video Quality 640")
    val videoQuality2: String = "",

    @SerializedName("Video Quality 540")
    val videoQuality3: String = "",

    @SerializedName("Video Quality 480")
    val videoQuality4: String = "",

    @SerializedName("Video Quality 360")
    val videoQuality5: String = "",

    @SerializedName("1080")
    val x1080: String = "",
)
