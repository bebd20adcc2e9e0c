/*
 * Shows strings as a horizontal row of selectable chips, with one position highlighted. A tap
 * reports the item and its position to the callback. It then moves the highlight through
 * notifySingleItem, which rebinds only the old and new positions. Selection is kept as an index,
 * not a value, so it survives list updates as the same position.
 */
package com.ixrovel.video.downloader.website

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ixrovel.themelibrary.extension.textColorPrimaryCustom
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.WebsiteHorizontalItemsBinding

class WebsiteHorizontalAdapter(private val isNightMode: Boolean, val callback: (String, Int) -> Unit) : ListAdapter<String, WebSiteHolder>(DIFF) {

    /**
     * Starts at 0, so the first chip shows as selected before any tap.
     */
    private var selectedPosition = 0

    /**
     * Swaps the stored index first and then rebinds both the previous and the new position.
     * Tapping the already selected chip rebinds that one chip twice.
     */
    fun notifySingleItem(selectedPosition: Int) {
        val previousSelected = this.selectedPosition
        this.selectedPosition = selectedPosition
        notifyItemChanged(previousSelected, "payload");
        notifyItemChanged(this.selectedPosition, "payload");

    }

    companion object {
        /**
         * Both checks are plain string equality, so two equal labels count as the same item.
         */
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: WebSiteHolder, position: Int) {
        val model = getItem(position)


        // Only this layout's binding is styled. The selected chip gets the startcolor tint with
        // white text, while other chips get a night or day background and the theme's primary text
        // colour.
        if (holder.biding is WebsiteHorizontalItemsBinding) {
            holder.biding.name.text = model
            if (selectedPosition == position) {
                holder.biding.main.backgroundTintList =
                    ContextCompat.getColorStateList(holder.itemView.context, R.color.startcolor)
                holder.biding.name.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
            } else {
                if (isNightMode){
                    holder.biding.main.backgroundTintList =
                        ContextCompat.getColorStateList(holder.itemView.context, R.color.night_mode_bg_default2)
                }else{
                    holder.biding.main.backgroundTintList =
                        ContextCompat.getColorStateList(holder.itemView.context, R.color.white)
                }
                holder.biding.name.setTextColor(
                    holder.itemView.context.textColorPrimaryCustom()
                )
            }
        }

        // Re-set on every bind, so it captures this bind's model and position. The callback runs
        // before the highlight moves.
        holder.itemView.setOnClickListener {
            callback(model,position)
            notifySingleItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebSiteHolder {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection,
        // hence the null receiver. It passes false so RecyclerView, not the inflater, attaches the
        // view.
        val vb = WebsiteHorizontalItemsBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as WebsiteHorizontalItemsBinding;
        return WebSiteHolder(vb)
    }
}
