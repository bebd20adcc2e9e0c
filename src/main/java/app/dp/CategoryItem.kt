/*
 * Gson model of one category in the all-categories response, with every field nullable; the two
 * thumbnail fields read the JSON keys thumnail_img and thumnail_url exactly as spelled.
 */
package app.dp

import com.google.gson.annotations.SerializedName

data class CategoryItem(
    @SerializedName("cat_id")
    var catId: String?,
    @SerializedName("cat_name")
    var catName: String?,
    @SerializedName("thumnail_img")
    var thumbnailImg: String?,
    @SerializedName("thumnail_url")
    var thumbnailUrl: String?
)
