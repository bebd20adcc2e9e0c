/*
 * Gson wrapper whose data key holds the CatData list, which may be null.
 */
package app.dp

import com.google.gson.annotations.SerializedName

data class CatDataResponse(
    @SerializedName("data")
    var dataList: List<CatData>?
)
