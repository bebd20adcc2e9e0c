package com.ixrovel.video.downloader.shortcuts

import androidx.recyclerview.widget.RecyclerView

/**
 * Told by RearrangeAdapter when a row's drag handle is touched and when the order changes.
 */
interface OnStartDragListener {
    /**
     * The holder is nullable, so implementations must cope with null.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)

    /**
     * Fires after the order has changed, so the listener can store the new order.
     */
    fun onItemDragged()
}
