/*
 * Gson fills these nullable fields from the SerializedName keys; DIFF treats entries as the same
 * item by app link and as unchanged only when both fields match.
 */
package com.ixrovel.video.downloader

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

/** The games list of the remote config key game_data_key, as Gson reads it. */
data class AppDataResponse(
    @SerializedName("app_data") val appDataList: List<AppInfoData>?
) {
    data class AppInfoData(
        @SerializedName("icon_url") val iconUrl: String?,
        @SerializedName("app_url") val appUrl: String?
    ) {
        companion object {
            val DIFF = object : DiffUtil.ItemCallback<AppInfoData>() {
                // Two entries whose links are both null also count as the same item.
                override fun areItemsTheSame(oldItem: AppInfoData, newItem: AppInfoData) = oldItem.appUrl == newItem.appUrl

                override fun areContentsTheSame(oldItem: AppInfoData, newItem: AppInfoData) = oldItem == newItem
            }
        }
    }
}
