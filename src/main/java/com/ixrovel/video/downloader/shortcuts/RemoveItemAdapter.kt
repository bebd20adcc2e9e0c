package com.ixrovel.video.downloader.shortcuts

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.Site

class RemoveItemAdapter(
    var sites: MutableList<Site> = mutableListOf(),
    private var onClickRemoveShortcutIcon: (Site) -> Unit
) : RecyclerView.Adapter<RemoveItemAdapter.ViewHolder>() {

    /**
     * Used to add data at the adapter
     * */
    fun addInAdapter(site: Site) {
        // A full refresh is used, so the whole list rebinds on every add.
        sites.add(site)
        notifyDataSetChanged()
    }

    /**
     * Used to get the site size
     * */
    override fun getItemCount(): Int {
        return sites.size
    }

    /**
     * Used to remove the data from adapter
     * */
    fun removeInAdapter(site: Site) {
        // remove drops only the first equal site and does nothing when none is found.
        sites.remove(site)
        notifyDataSetChanged()
    }

    /**
     * Holds the icon and title views of an item.
     * */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var appTitle: TextView = itemView.findViewById(R.id.videoSiteTitle)!!
        var appIcon: ImageView = itemView.findViewById(R.id.videoSiteIcon)!!

    }

    /**
     * Function used to bind the data to the Recycle view.
     * */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = sites[position]
        holder.appTitle.text = site.title
        // 0 with a URL loads the remote icon, -1 opens iconUrl as an asset path, and any other
        // value is taken as a resource id.
        if (site.drawable == 0 && !site.iconUrl.isNullOrEmpty()) {
            Glide.with(holder.itemView.context).load(site.iconUrl).into(holder.appIcon)
        } else if (sites[position].drawable == -1) {
            try {
                val inputStream = holder.itemView.context.assets.open(site.iconUrl)
                val drawable = Drawable.createFromStream(inputStream, null)
                holder.appIcon.setImageDrawable(drawable)

            } catch (e: Exception) {
                "bind: $e"
            }
        }else {
            holder.appIcon.setImageResource(site.drawable)
        }
        holder.itemView.setOnClickListener {
            try {
                // The position is fixed when the row is bound, so after a remove without a rebind
                // it can point at a different site or past the end; the catch swallows that error.
                onClickRemoveShortcutIcon.invoke(sites[position])
            } catch (ignored: Throwable) {

            }
        }

    }

    /**
     * Inflates the item view and wraps it in a ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.icon_design, parent, false)
        return ViewHolder(inflate)
    }

}
