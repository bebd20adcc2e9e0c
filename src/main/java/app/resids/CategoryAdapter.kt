/*
 * Shows thumbnails for one category and reports taps as DataApiModel values. Rows load images, and
 * taps fire, only after catData has been assigned, so callers set it before submitting items.
 */
package app.resids

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding2.IconBinding
import app.dp.CatData
import app.dp.DpItem
import app.dp.DpNetwork
import com.ixrovel.dpgenerator.DataApiModel
import com.ixrovel.themelibrary.extension.loadImage

class CategoryAdapter(private val callback: (DataApiModel) -> Unit) :
    ListAdapter<DpItem, CategoryViewHolder>(DpItem.DIFF_CALLBACK) {


    private fun handleClick(holder: CategoryViewHolder, it: View?) {
        runCatching {
            // A tap is ignored while catData is unset, and a row with no adapter position makes
            // getItem throw, which runCatching swallows.
            if (::catData.isInitialized)
                callback.invoke(getItem(holder.adapterPosition).toDataApiModel(catData))
        }
    }
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        if(::catData.isInitialized)
        {
            // The thumbnail address is built from the category id together with the item's contId.
            val thumbUrl = DpNetwork.getThumbnailUrl(catData.catId.toString(), getItem(position).contId.toString())
            holder.apply {
                holder.binding.iconImage.loadImage(thumbUrl)

            }
        }

        holder.itemView.setOnClickListener { handleClick(holder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(IconBinding.inflate(LayoutInflater.from(parent.context)))

    lateinit var catData: CatData
}
