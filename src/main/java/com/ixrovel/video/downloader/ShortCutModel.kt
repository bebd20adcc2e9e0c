/*
 * Describes a Gson-read JSON object whose "data" array lists shortcut entries, each of which
 * converts to a Site.
 */
package com.ixrovel.video.downloader

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShortCutModel(
    @SerializedName("data") val dataList: List<Data>
) {
    data class Data(
        @SerializedName("name") val name: String,
        @SerializedName("category") val category: String,
        @SerializedName("url") val url: String,
        @SerializedName("icon_url") val iconUrl: String?,
    ): Serializable {

        /**
         * Drops category, sets drawable to 0, turns a null icon URL into an empty string, and
         * leaves tag at its default.
         */
        fun toSite(): Site{
            return Site(
                0,
                this.name,
                this.url,
                this.iconUrl.orEmpty()
            )
        }
    }
}
