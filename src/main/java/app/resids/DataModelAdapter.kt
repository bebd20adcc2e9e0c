/*
 * Lists titles, highlights one selected row, and passes the tapped item and its position to the
 * callback. A tap does not change the selection by itself; the owner calls setSelectedPosition,
 * which redraws the old and new rows.
 */
package app.resids

import android.view.View
import com.ixrovel.video.downloader.R
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import app.binding2.TitleItemBinding
import android.view.LayoutInflater
import com.ixrovel.dpgenerator.DataApiModel
import java.util.Locale

class DataModelAdapter(private val callback: (DataApiModel, Int) -> Unit) :
    ListAdapter<DataApiModel, BindingViewHolder>(
        DataApiModel.diffCallback
    ) {
    /**
     * Starts at 0, so the first row is highlighted before anything is chosen.
     */
    private var selectedPosition =0

    private fun handleClick(holder: BindingViewHolder, it: View?)
    {
        runCatching {
            val item = getItem(holder.adapterPosition)
            callback.invoke(
                item, holder.adapterPosition
            )
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {

        holder.binding.titleText.text =
            getItem(position).name?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

        if(selectedPosition == position)
        {
            holder.binding.titleText.setBackgroundResource(R.drawable.theme_corner_curved_bg)
            holder.binding.titleText
                .setTextColor(ContextCompat.getColor(
                    holder.itemView.context,R.color.white)
                )
        }else{
            holder.binding.titleText
                .setTextColor(ContextCompat.getColor(
                    holder.itemView.context,R.color.black)
                )
            // Clearing the background matters because a recycled holder may still carry the
            // highlight from another row.
            holder.binding.titleText.setBackgroundResource(0)
        }

        holder.itemView.setOnClickListener { handleClick(holder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            TitleItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    fun setSelectedPosition(position: Int) {
        // Rebinds are only scheduled here, so assigning after both notifications still lets each
        // row see the new value.
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
        selectedPosition = position
    }
}
