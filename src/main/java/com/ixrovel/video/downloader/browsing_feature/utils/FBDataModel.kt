/*
 * Holds the string values that Gson maps from a JSON object keyed by resolution labels plus "null"
 * and "AV". Any key missing from the JSON leaves its property empty.
 */
package com.ixrovel.video.downloader.browsing_feature.utils

import com.google.gson.annotations.SerializedName

data class FBDataModel(
    @SerializedName("null")
    val nullX: String = "",
    @SerializedName("360")
    val x360: String = "",
    @SerializedName("540")
    val x540: String = "",
    @SerializedName("720")
    val x720: String = "",
    @SerializedName("1080")
    val x1080: String = "",
    @SerializedName("144")
    val x144: String = "",
    @SerializedName("244")
    val x244: String = "",
    @SerializedName("480")
    val x480: String = "",
    @SerializedName("640")
    val x640: String = "",
    @SerializedName("AV")
    val xAV: String = "",
)
