/*
 * Shows a mixed vertical list in which String entries are section headers and ShortCutModel.Data
 * entries are website shortcut rows. getItemViewType picks the layout from the item's type.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder branches on which binding
 * the holder carries. A row's icon comes from a name-keyed map when the map holds a non-empty
 * value for that name, and from the row's own URL otherwise. Taps report the row's Data with a
 * flag: true from the plus icon and false from the rest of the row.
 */
package com.ixrovel.video.downloader.website

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ixrovel.themelibrary.extension.loadAssert
import com.ixrovel.themelibrary.extension.loadImage
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.ShortCutModel
import com.ixrovel.video.downloader.databinding.WebsiteVerticalItemsBinding
import com.ixrovel.video.downloader.databinding.WebsitesItemsBinding
import com.ixrovel.video.downloader.iconHasMapList

class WebsiteVerticalAdapter(val callback: (ShortCutModel.Data,Boolean) -> Unit) : ListAdapter<Any, WebSiteHolder>(DIFF) {

    /**
     * Keyed by the shortcut's name; a hit is passed to loadAssert instead of loading the model's
     * URL.
     */
    private val iconHasMap = iconHasMapList

    /**
     * Read at bind time, so changing it restyles only rows bound afterwards unless the list is
     * rebound.
     */
    var isNightMode = false;

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1

        /**
         * Plain equality for both checks means a changed item counts as removed and reinserted
         * rather than updated in place.
         */
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Any non-String, not only Data, gets the row layout. onBindViewHolder leaves such rows
     * unfilled.
     */
    override fun getItemViewType(position: Int): Int {
        // Return the view type based on whether it's a header or an item
        return if (getItem(position) is String) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: WebSiteHolder, position: Int) {
        val model = getItem(position)

        if (holder.biding is WebsiteVerticalItemsBinding) {
            if (model is String) {
                holder.biding.name.text = model
            }
        } else if (holder.biding is WebsitesItemsBinding) {
            if (model is ShortCutModel.Data) {
                holder.biding.name.text = model.name

                val iconUrl = iconHasMap[model.name]
                // For example, a name missing from the map gives null, so the icon is loaded from
                // model.iconUrl.
                if (iconUrl.isNullOrEmpty()) {
                    holder.biding.icon.loadImage(model.iconUrl)
                } else {
                    holder.biding.icon.loadAssert(iconUrl)
                }
                if (isNightMode) {
                    holder.biding.main.backgroundTintList =
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            R.color.night_mode_bg_default2
                        )
                } else {
                    holder.biding.main.backgroundTintList =
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            R.color.white
                        )
                }
                // The plus icon takes its own taps, so those report true while taps elsewhere on
                // the row report false.
                holder.biding.iconPlus.setOnClickListener {
                    callback(model,true)
                }
                holder.itemView.setOnClickListener {
                    callback(model,false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebSiteHolder {
        // The header layout is inflated only for String entries. The same reflective static
        // inflate call is used for both layouts, with attachToParent false.
        val vb = if (viewType == VIEW_TYPE_HEADER) {
            WebsiteVerticalItemsBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).invoke(
                null,
                LayoutInflater.from(parent.context),
                parent,
                false
            ) as WebsiteVerticalItemsBinding
        } else {
            // If viewType is VIEW_TYPE_ITEM, inflate the item layout
            WebsitesItemsBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).invoke(
                null,
                LayoutInflater.from(parent.context),
                parent,
                false
            ) as WebsitesItemsBinding
        }
        return WebSiteHolder(vb)
    }
}
