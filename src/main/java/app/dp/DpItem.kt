/*
 * Gson model of one image item in a category, with a DiffUtil callback that matches items by
 * contId and compares their contents by data-class equality.
 */
package app.dp

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.ixrovel.dpgenerator.DataApiModel

data class DpItem(
    @SerializedName("cont_id")
    var contId: Int,
    @SerializedName("image_name")
    var imageName: String?,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("thumbnail_name")
    var thumbnailName: String?,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String?,
    @SerializedName("title")
    var title: String?
) {

    companion object {
        /**
         * One shared callback for list adapters: a matching contId marks the same item, and the
         * generated equals compares all six constructor fields.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DpItem>() {
            override fun areItemsTheSame(oldItem: DpItem, newItem: DpItem): Boolean {
                return oldItem.contId == newItem.contId
            }

            override fun areContentsTheSame(oldItem: DpItem, newItem: DpItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The caller supplies the category; unlike CatData.toDataApiModel, the second argument here is
     * imageName rather than a URL.
     */
    fun toDataApiModel(catData: CatData): DataApiModel {
        return DataApiModel(catData.catName, imageName, catData.catId)
    }
}
