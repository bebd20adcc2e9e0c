/*
 * Binds a list of Site entries to icon-and-title rows and passes the tapped Site to the callback
 * given at construction. addInAdapter and removeInAdapter change the shared list and then redraw
 * all rows, which keeps the view in step with the list. Each icon comes from a URL, an asset file
 * or a drawable resource, as the site's drawable value selects.
 */
package com.ixrovel.video.downloader.shortcuts

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.Site
import com.ixrovel.video.downloader.databinding.IconDesignAddBinding
import java.io.InputStream

/**
 * A null sites list shows no rows, and adding or removing then changes nothing.
 */
class AddItemAdapter(
    var sites: MutableList<Site>? = ArrayList(), private var onClickAddShortcutIcon: (site: Site) -> Unit
) :
    RecyclerView.Adapter<AddItemHolder>() {

    fun addInAdapter(site: Site) {
        sites?.add(site)
        notifyDataSetChanged()
    }

    fun removeInAdapter(site: Site) {
        sites?.remove(site)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddItemHolder {
        val binding = IconDesignAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddItemHolder(binding)

    }

    override fun getItemCount(): Int {
        return sites?.size ?: 0
    }

    override fun onBindViewHolder(holder: AddItemHolder, position: Int) {
        val binding = holder.binding
        val site = sites?.get(position)

        binding.videoSiteTitleAdd.text = sites?.get(position)?.title

        // drawable 0 with an icon url: load the icon from the url
        // drawable -1: load the icon from assets
        // otherwise: use the drawable resource
        if (site != null && site.drawable == 0 && !site.iconUrl.isNullOrEmpty()) {
            Glide.with(holder.itemView.context)
                .load(site.iconUrl)
                .into(binding.videoSiteIconAdd)
        } else if (sites?.get(position)?.drawable == -1) {
            //get the image from assets
            try {
                // For drawable -1 the iconUrl field holds an asset path, and an unreadable file
                // falls to the catch below.
                val istr: InputStream = holder.itemView.context.assets.open(site!!.iconUrl)
                val bitmap = Drawable.createFromStream(istr, null)
                holder.itemView.findViewById<ShapeableImageView>(R.id.videoSiteIconAdd)?.setImageDrawable(bitmap)
            } catch (ex: Exception) {
                // the icon stays unchanged when the asset cannot be read
            }
        } else
            binding.videoSiteIconAdd.setImageResource(site?.drawable ?: 0)

        holder.itemView.setOnClickListener {
            runCatching {
                // The site is looked up again at tap time by the bound position. runCatching drops
                // any exception, such as an index past the end of the list, so the tap then does
                // nothing.
                val newSite = sites?.get(position)
                if (newSite != null) {
                    onClickAddShortcutIcon(newSite)
                }
            }
        }
    }
}
