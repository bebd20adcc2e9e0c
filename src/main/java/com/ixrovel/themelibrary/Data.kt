/*
 * Maps one JSON item's message and image_url keys to nullable fields through Gson annotations.
 */
package com.ixrovel.themelibrary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(

    @field:Expose
    @field:SerializedName("message")
    var message: String?,
    @field:Expose
    @field:SerializedName("image_url")
    var imageUrl: String?
)
