/*
 * Room entity and Gson model for one category, keyed by catId, that holds its DpItem list and can
 * be turned into a DataApiModel.
 */
package app.dp

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.ixrovel.dpgenerator.DataApiModel

@Entity(tableName = "CatData")
data class CatData(
    @SerializedName("cat_id")
    @PrimaryKey
    val catId: Int,
    @SerializedName("cat_name")
    val catName: String,
    @SerializedName("cat_thumbnail")
    val catThumbnail: String,
    @SerializedName("cat_thumbnail_url")
    val catThumbnailUrl: String,
    @SerializedName("items")
    val items: List<DpItem>
)
{
    /**
     * Passes catName, catThumbnailUrl and catId to the DataApiModel constructor, in that order.
     */
    fun toDataApiModel(): DataApiModel {
        return DataApiModel(catName, catThumbnailUrl, catId)
    }
}
