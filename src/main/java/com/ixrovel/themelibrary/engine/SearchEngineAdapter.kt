/*
 * Lists SearchEngine values in a RecyclerView and highlights the one held in selectedEngine.
 * Selected and unselected backgrounds each have light and dark variants. Binding picks the
 * background by comparing each item with selectedEngine. A click moves the selection and rebinds
 * only the old and new rows, so their backgrounds swap.
 */
package com.ixrovel.themelibrary.engine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.databinding.SearchEngineItemBinding

internal class SearchEngineAdapter(
    var selectedEngine: SearchEngine = SearchEngine.GOOGLE,
    private val fromDarkTheme: Boolean = false
) : ListAdapter<SearchEngine, RecyclerView.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same engine row, because the when has only an else branch.
        return when (viewType) {
            else -> SearchEngineItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).let {
                SearchEngineHolder(it)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchEngineHolder) {
            val itemPosition = getItem(position)

            holder.binding.imageView.setImageResource(itemPosition.src)
            holder.binding.name.setText(itemPosition.title)


            if (selectedEngine != itemPosition) {
                if (fromDarkTheme) {
                    holder.binding.mainLayout.setBackgroundResource(R.drawable.engine_bg_no_selected_dark)
                } else {
                    holder.binding.mainLayout.setBackgroundResource(R.drawable.engine_bg_no_selected)
                }

            } else {
                if (fromDarkTheme) {
                    holder.binding.mainLayout.setBackgroundResource(R.drawable.engine_bg_dark)
                } else {
                    holder.binding.mainLayout.setBackgroundResource(R.drawable.engine_bg)
                }
            }

            holder.itemView.setOnClickListener {
                // The old index is looked up before selectedEngine is reassigned, since afterwards
                // it would point at the clicked row.
                val oldSelectedPosition = currentList.indexOf(selectedEngine)
                selectedEngine = getItem(holder.adapterPosition)

                // Both rows rebind through onBindViewHolder, which then gives the old row the
                // unselected background and the clicked row the selected one.
                notifyItemChanged(oldSelectedPosition)
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }
}
