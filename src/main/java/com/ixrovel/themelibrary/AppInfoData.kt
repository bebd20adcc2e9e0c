/*
 * Holds one app entry that Gson maps from JSON keys such as app_name and icon_url; every mapped
 * field is nullable, so a missing key leaves it null.
 */
package com.ixrovel.themelibrary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppInfoData(

    @field:Expose
    @field:SerializedName("app_name")
    var appName: String?,

    @field:Expose
    @field:SerializedName("package_name")
    var packageName: String?,

    @field:Expose
    @field:SerializedName("app_url")
    var appUrl: String?,

    @field:Expose
    @field:SerializedName("icon_url")
    var iconUrl: String?,

    @field:Expose
    @field:SerializedName("app_banner_url")
    var appBannerUrl: String?,

    @field:Expose
    @field:SerializedName("app_detail")
    var appDetail: String?,

    var isShown:Boolean = false
)
