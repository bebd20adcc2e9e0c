/*
 * Gson fills the fb and insta JSON arrays into two lists of Data items, and the class is marked
 * Serializable.
 */
package com.ixrovel.themelibrary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HowToUseResponse(

    @field:Expose
    @field:SerializedName("fb")
    var fbData: ArrayList<Data>,

    @field:Expose
    @field:SerializedName("insta")
    var instaData: ArrayList<Data>

): Serializable
