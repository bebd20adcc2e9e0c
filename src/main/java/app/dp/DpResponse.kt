/*
 * Gson wrapper whose data key holds the CategoryItem list, which may be null.
 */
package app.dp

import com.google.gson.annotations.SerializedName

data class DpResponse(
    @SerializedName("data")
    var dataList: List<CategoryItem>?
)
