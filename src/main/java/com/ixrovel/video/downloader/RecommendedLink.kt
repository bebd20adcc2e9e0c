/*
 * A serializable recommended link with its title and icon URL, filled by Gson from JSON keys, plus
 * the only_icon_url flag.
 */
package com.ixrovel.video.downloader

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendedLink(
    @SerializedName("link")
    var _link: String?, @SerializedName("icon_url")
    var _IconUrl: String?, @SerializedName("title")
    var _title: String?, @SerializedName("only_icon_url")
    var _onlyUrlIcon: Boolean ):Serializable
