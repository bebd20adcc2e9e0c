/*
 * Holds the "new tab" button row in a RecyclerView. from inflates the layout with attachToRoot
 * false because RecyclerView attaches item views itself. The init block makes a tap anywhere on
 * the row run the caller's callback.
 */
package com.ixrovel.video.downloader.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.video.downloader.R

class NewTabButtonHolder(itemView: View, callback: () -> Unit ) : RecyclerView.ViewHolder(itemView){

    init {
        itemView.setOnClickListener {
            callback.invoke()
        }
    }
    companion object {
        fun from(
            parent: ViewGroup,
            callback: () -> Unit
        ): NewTabButtonHolder {
            val layoutInflater = LayoutInflater
                .from(parent.context)
            val view = layoutInflater
                .inflate(R.layout.new_tab_button,parent,false)
            return NewTabButtonHolder(view,callback)
        }
    }
}
