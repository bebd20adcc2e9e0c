/*
 * Supplies ViewPager2 pages, one per Data item, each inflating how_to_use_viewpager_item and
 * loading the item's imageUrl with Glide into its imageView with 10dp rounded corners. The
 * Activity given to the constructor is kept in context and passed to every bind, where the load
 * only runs if ThemeUtils.getActivityIsAlive accepts it.
 */
package com.ixrovel.video.downloader.howtouse

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrovel.themelibrary.Data
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.R
import java.util.ArrayList
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class HowToUseSliderAdapter(
    var list: ArrayList<Data>,
    acti: Activity?
) : RecyclerView.Adapter<HowToUseSliderAdapter.SliderViewHolder>() {
    var context: Activity? = null

    init {
        this.context = acti
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SliderViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.how_to_use_viewpager_item, parent, false)
        return SliderViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        // position indexes list directly. getItemCount returns list.size, which keeps position in
        // range.
        val dataList = list[position]
        holder.setImage(dataList, context, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setImage(image: Data, activity: Activity?, sliderPosition: Int) {
            try {
                // Any exception, such as a missing imageView, is swallowed, so a failing item
                // leaves its page blank instead of crashing the bind.
                if (ThemeUtils.getActivityIsAlive(activity)) {
                    Glide.with(activity!!).load(image.imageUrl)
                        .transform(RoundedCorners(dp2px(activity, 10f)))
                        .into(itemView.requireViewById<ImageView>(R.id.imageView))
                }
            } catch (ex: Exception) {
            }
        }

        /**
         * Uses the same rounding as HowToUseFB: dp times display density, plus 0.5, truncated.
         */
        private fun dp2px(context: Context, dpVal: Float): Int {
            return (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                context.resources
                    .displayMetrics
            ) + 0.5f).toInt()
        }
    }
}
