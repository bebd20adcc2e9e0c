/*
 * Binds guide steps with a "Step n" label counted from 1, the step's text and an optional icon; as
 * a ListAdapter it diffs each new list against the old one.
 */
package howtouse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.video.downloader.R

/** The steps of a how-to-use guide, numbered from 1. */
class HowToUseAdapter : ListAdapter<HowToUseItem, HowToUseAdapter.Holder>(DIFF) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so the error shows at creation
         * instead of on bind.
         */
        val step: TextView = view.requireViewById(R.id.step)
        val text: TextView = view.requireViewById(R.id.title)
        val icon: ImageView = view.requireViewById(R.id.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_pager_internal_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.step.text = "Step ${position + 1}"
        holder.text.text = item.text
        // Icon 0 means none; visibility is set both ways because holders are reused for other
        // steps.
        holder.icon.visibility = if (item.icon == 0) View.GONE else View.VISIBLE
        if (item.icon != 0) holder.icon.setImageResource(item.icon)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<HowToUseItem>() {
            // Both checks use data-class equality, so a step whose text or icon changes counts as
            // a removal plus an insertion.
            override fun areItemsTheSame(p0: HowToUseItem, p1: HowToUseItem) = p0 == p1
            override fun areContentsTheSame(p0: HowToUseItem, p1: HowToUseItem) = p0 == p1
        }
    }
}
