/*
 * Shows TopButton items as tiles in a list, tinting each tile's background by a night-mode flag
 * that is fixed at construction. onCreateItemViewHolder inflates a TopCategoryHolder.
 * onBindItemViewHolder fills in its icon and label, then sets a click listener that logs an
 * analytics event and passes the item to the callback. Any error thrown while binding or clicking
 * is caught and ignored.
 */
package com.ixrovel.video.downloader

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import com.ixrovel.video.downloader.databinding.TopCategoryItemBinding
import com.ixrovel.video.downloader.download_feature.lists.BaseAdapter
import com.ixrovel.video.downloader.download_feature.lists.BaseHolder

class TopCategoryAdapter(
    val context: Context?,
    private val isNightMode: Boolean,
    val callback: (TopButton) -> Unit
) : BaseAdapter<TopButton>(TopButton.DIFF) {

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindItemViewHolder(holder: BaseHolder, position: Int) {
        try {
            val binding = (holder as TopCategoryHolder).binding
            val item = getItem(position)

            binding.mIcon.setImageResource(item.icon)
            binding.buttonName.text = item.name

            // The tint is set on both branches, so a recycled holder never keeps the other mode's
            // colour.
            if (isNightMode) {
                binding.mainLayout.backgroundTintList =
                    ContextCompat.getColorStateList(holder.getContext(), R.color.night_mode_bg_default2)
            } else {
                binding.mainLayout.backgroundTintList =
                    ContextCompat.getColorStateList(holder.getContext(), R.color.white)
            }


            holder.itemView.setOnClickListener {
                try {
                    // The item is looked up again at click time from adapterPosition rather than
                    // the bound position, so a click after the list shifts reaches the current
                    // item.
                    val item = getItem(holder.adapterPosition)
                    FirebaseAnalyticsUtils.sendEvent(holder.getContext(),item.name, "TOP_CATEGORY")
                    callback(item)
                }catch (ignore:Throwable){}
            }

        } catch (ignore: Throwable) {}
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) =
        TopCategoryHolder(
            TopCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
