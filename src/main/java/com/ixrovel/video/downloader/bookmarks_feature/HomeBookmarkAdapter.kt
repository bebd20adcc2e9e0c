/*
 * Shows bookmarks on the home page as a RecyclerView list whose last cell opens a dialog for
 * adding a shortcut. updateData hands over the list, and on the UI thread three fixed sites are
 * put at its front before the view is refreshed. Binding and clicks tell the add cell apart by its
 * position equalling the list size. Tapping a bookmark reports false to callbacks and opens its
 * URL through WebConnect; saving a new one reports true.
 */
package com.ixrovel.video.downloader.bookmarks_feature

import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.getActivity
import com.ixrovel.themelibrary.extension.executeOnBackGroundThread
import com.ixrovel.themelibrary.extension.executeOnUiThread
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.WebConnect

class HomeBookmarkAdapter(
    val context: Context?,
    private val callbacks: (isOpenNewTab : Boolean) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<HomeBookmarkHolder>() {

    private var bookmarkList : MutableList<BookmarksItem>? = null

    companion object{
        private const val MORE_BUTTON = 1
    }

    /**
     * Each default is inserted at index 0, so the list ends up starting with Facebook, Google,
     * Vimeo, ahead of the caller's items.
     */
    private fun addBookmarkDefault(){

        var item : BookmarksItem = BookmarksItem()
        item.title = "Vimeo"
        item.url = "https://vimeo.com"
        // Stays null; it becomes the Facebook icon when there is no context.
        var drawable : Drawable? = null
        item.icon = context?.let { ContextCompat.getDrawable(it, R.drawable.vimeo) }
        bookmarkList?.add(0,item)

        var item1 : BookmarksItem = BookmarksItem()
        item1.title = "Google"
        item1.url = "https://www.google.com"
        item1.icon = context?.let { ContextCompat.getDrawable(it, R.drawable.google) }
        bookmarkList?.add(0,item1)

        var item2 : BookmarksItem = BookmarksItem()
        item2.title = "Facebook"
        item2.url = "https://m.facebook.com"
        item2.icon = if (context != null) ContextCompat.getDrawable(context, R.drawable.fb_icon) else drawable
        bookmarkList?.add(0,item2)
    }

    /**
     * Keeps the caller's list itself, so the defaults land in that list, and each call adds three
     * more to whatever list it gets. The refresh is skipped when the activity is gone.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(bookmarkList : MutableList<BookmarksItem>) {
        this.bookmarkList = bookmarkList
        executeOnBackGroundThread {
            executeOnUiThread {
                // The defaults go in on the UI thread, right before the refresh, so the list
                // never changes under getItemCount or a bind.
                try {
                    addBookmarkDefault()
                }catch (e:Throwable)
                {
                    System.gc()
                }
                try {
                    if (ThemeUtils.getActivityIsAlive(context?.let { it.getActivity() })) {
                        this.notifyDataSetChanged()
                    }
                }catch (e:Throwable)
                {
                    System.gc()
                }
            }
        }
    }


    /**
     * The extra one is the add cell at the end; updateData must have run first, since a null list
     * throws here.
     */
    override fun getItemCount(): Int {
        return bookmarkList!!.size + 1
    }

    override fun onBindViewHolder(holder: HomeBookmarkHolder, position: Int) {
        val itemHolder = holder.itemView

        // With three defaults and two saved bookmarks, size is 5 and the count is 6, so position 5
        // shows the shortcut entry.
        if (bookmarkList != null && bookmarkList?.size == position
        ){
            itemHolder.findViewById<AppCompatImageView>(R.id.icon)?.setImageResource(R.drawable.ic_add_shortcut)
            itemHolder.findViewById<TextView>(R.id.title)?.setText(R.string.shortcuts)
        }
        else
        {
            val item = bookmarkList?.get(position)

            if (item?.icon != null){
                itemHolder.findViewById<AppCompatImageView>(R.id.icon)?.setImageDrawable(item.icon)
            } else{
                itemHolder.findViewById<AppCompatImageView>(R.id.icon)?.setImageResource(R.drawable.baseline_public_gray)
            }

            if (!TextUtils.isEmpty(item?.title))
                itemHolder.findViewById<TextView>(R.id.title)?.setText(item?.title)
          }

        // The add check uses the position captured at bind time, while the bookmark branch reads
        // holder.adapterPosition, which is -1 once the holder maps to no item.
        itemHolder.setOnClickListener {
            AnalyticsLogger.logEvent(it.context, "NEW_HOME_PAGE_CLICK", "HOME_BOOK_MARK")
            if (bookmarkList != null && position == bookmarkList?.size){
                // The new bookmark is written on a background thread with a fresh BookmarksSQLite,
                // while callbacks(true) runs at once without waiting for the write.
                var addBookmarkDialog = AddNewBookmarkDialog(it.context) { url, title ->

                    executeOnBackGroundThread {
                        BookmarksSQLite(it.context).add(null,title,url)
                    }
                    callbacks.invoke(true)
                }
                 addBookmarkDialog.show()
            } else{
                if (it.context?.let { ctx -> ctx.getActivity() } != null) {
                    // Opening needs a context that resolves to an activity, a valid position and a
                    // non-empty URL; callbacks(false) runs before WebConnect is created.
                    if (bookmarkList != null && holder.adapterPosition > -1 && !TextUtils.isEmpty(bookmarkList?.get(holder.adapterPosition)?.url)){
                        callbacks.invoke(false)
                        WebConnect(bookmarkList?.get(holder.adapterPosition)?.url, it.context?.let { ctx -> ctx.getActivity() }).connect()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBookmarkHolder {
        return HomeBookmarkHolder.from(parent)
    }
}
