/*
 * Holds one inflated crop button and forwards its clicks as an item click with a null parent, the
 * adapter position and id 0.
 */
package app.cropper

import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTextIconBinding as CropButtonBinding

class CropButtonViewHolder(val binding: CropButtonBinding?,onClickItem: AdapterView.OnItemClickListener) : RecyclerView.ViewHolder(binding!!.root) {
        init {
            itemView.setOnClickListener {

                onClickItem.onItemClick(null,it, adapterPosition,0L);

            }
        }
}
