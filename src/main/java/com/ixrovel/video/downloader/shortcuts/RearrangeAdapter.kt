/*
 * Shows an editable list of sites, each row with a title, an icon, a close button and a drag
 * handle, over a list that is changed in place. The icon source depends on the site's drawable
 * value: 0 with a URL uses a bundled asset looked up by title or else Glide, -1 opens iconUrl as
 * an asset path, and any other value is used as a resource id. Closing a row writes the site to
 * the Room database on an IO coroutine, drops it from the list and tells the drag listener.
 * Touching the handle asks the listener to start a drag, and the touch helper callback then
 * reports moves through onItemMove.
 */
package com.ixrovel.video.downloader.shortcuts

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.ixrovel.themelibrary.GlobalContextWrapper
import com.ixrovel.themelibrary.extension.loadAssert
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.Site
import com.ixrovel.video.downloader.iconHasMapList

import java.util.Collections

class RearrangeAdapter(
    private var arrangeList: MutableList<Site> = mutableListOf(),
    private var startDragListener: OnStartDragListener
) : RecyclerView.Adapter<RearrangeAdapter.ViewHolder>(), EditItemTouchHelperCallback.Listener {

    /**
     * Keyed by site title; a non-empty value is passed to loadAssert in place of loading the
     * remote icon URL.
     */
    private val iconHasMap: HashMap<String, String> = iconHasMapList

    /**
     * Stores the removed site in the database, tagged as "add"
     * */
    private fun removeDataBase(site: Site) {
        // A fresh scope is made on each call and is not tied to any lifecycle; any failure,
        // including a missing global context, is swallowed and nothing is stored.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val downloaderItemDao =
                    GlobalContextWrapper.context?.let {
                        ShortcutElementsDatabase.getInstance(
                            it
                        )?.downloaderItemDao
                    }
                // This mutates the same Site object that the list held, and it runs on the IO
                // thread.
                site.tag = "add"
                if (downloaderItemDao != null) {
                    downloaderItemDao.insert(site.siteToEntity())
                }
            } catch (ignored: Throwable) {

            }

        }
    }

    /**
     * Used to remove the data from the adapter and database
     * */
    private fun removeItem(pos: Int) {
        try {
            // The site must be read for the database write before removeAt drops it. A position of
            // -1 from adapterPosition throws here, the catch absorbs it, and the list stays
            // unchanged.
            removeDataBase(arrangeList[pos])
            arrangeList.removeAt(pos)
            notifyItemRemoved(pos)
            startDragListener.onItemDragged()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Used to get the size of the rearrangeList
     * */
    override fun getItemCount(): Int {
        return arrangeList.size
    }

    /**
     * Used to remove the item on a particular position
     * */
    fun onItemDismiss(position: Int) {
        arrangeList.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    /**
     * Used to move the item in swap manner
     * */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The listener is told before the range check, so it hears of moves that end up ignored.
        startDragListener.onItemDragged()
        // Moves go by adjacent swaps, so the other items shift by one. For example, 0 to 3 swaps
        // (0,1), (1,2), (2,3): the item at 0 ends at 3 and items 1 to 3 move up.
        if (fromPosition < arrangeList.size && toPosition < arrangeList.size) {
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(arrangeList, i, i + 1)
                }
            } else {
                // For example, 3 to 1 swaps (3,2) then (2,1), so the item lands at 1 and the old
                // items 1 and 2 move down.
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(arrangeList, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Left empty; the Listener interface requires it.
     */
    override fun onRowSelected(itemViewHolder: ViewHolder?) {

    }

    override fun onRowClear(itemViewHolder: ViewHolder?) {

    }


    /**
     * Function used to bind the data to the Recycle view.
     * */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deviceListData = arrangeList[position]
        holder.itemView.findViewById<TextView>(R.id.app_name)?.text = deviceListData.title

        /**
         * Picks the icon source for the item
         * */
        if (arrangeList[position].drawable == 0 && !deviceListData.iconUrl.isNullOrEmpty()) {
            // A bundled asset icon matching the title wins over the remote URL.
            val hashMapIcon = iconHasMap[deviceListData.title]
            if (hashMapIcon.isNullOrEmpty()) {
                Glide.with(holder.itemView.context).load(deviceListData.iconUrl)
                    .into(holder.view.findViewById<ShapeableImageView>(R.id.mfolder_icon)!!)
            } else {
                holder.view.findViewById<ShapeableImageView>(R.id.mfolder_icon)?.loadAssert(hashMapIcon)
            }

        } else if (arrangeList[position].drawable == -1) {
                try {
                    // Here iconUrl names a file inside the app's assets, not a web address; open
                    // or decode errors are caught.
                    val inputStream = holder.itemView.context.assets.open(deviceListData.iconUrl)
                    val drawable = Drawable.createFromStream(inputStream, null)
                    holder.view.findViewById<ShapeableImageView>(R.id.mfolder_icon)
                        ?.setImageDrawable(drawable)
                } catch (e: Exception) {
                    "bind: $e"
                }
        }else {
            // Any other drawable value, including 0 with an empty iconUrl, is treated as a
            // resource id.
            holder.itemView.findViewById<ShapeableImageView>(R.id.mfolder_icon)
                ?.setImageResource(deviceListData.drawable)
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.close_btn)?.setOnClickListener {
            // The position is read at click time, so it reflects any moves made since the row was
            // bound.
            removeItem(holder.adapterPosition)
        }

        // Returning true consumes every touch on the handle; only ACTION_DOWN starts a drag.
        holder.itemView.findViewById<ImageView>(R.id.drag_icon)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.onStartDrag(holder)
            }
            return@setOnTouchListener true
        }

    }


    /**
     * Inflates the item view and wraps it in a ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rearrange_adapter_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Holds the view of a single item
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
