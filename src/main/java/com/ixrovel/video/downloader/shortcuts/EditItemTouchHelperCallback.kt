/*
 * Relays ItemTouchHelper gestures to a RearrangeAdapter. Each drag step goes to onItemMove with
 * the source and target positions, and the start of a gesture goes to onRowSelected. When the
 * adapter is null every event is dropped. Neither gesture starts by itself, so drags must be
 * started through the helper.
 */
package com.ixrovel.video.downloader.shortcuts

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.video.downloader.shortcuts.RearrangeAdapter.ViewHolder

/**
 * An implementation of [ItemTouchHelper.Callback] that forwards item moves and row
 * selection to a [RearrangeAdapter]. Long-press dragging and swiping are disabled.
 */
class EditItemTouchHelperCallback(private var mAdapter: RearrangeAdapter?) : ItemTouchHelper.Callback() {
    /**
     * {@inheritDoc}
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Rows move only vertically. Swipe directions are declared, but swipes never begin while
        // isItemViewSwipeEnabled returns false.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * {@inheritDoc}
     */
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        mAdapter?.onItemMove(source.adapterPosition, target.adapterPosition)
        // Returning false tells the helper the move was not applied, so it skips onMoved.
        // Reordering rests on the adapter call above.
        return false
    }

    /**
     * {@inheritDoc}
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mAdapter?.onItemDismiss(viewHolder.adapterPosition)
    }

    /**
     * {@inheritDoc}
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * {@inheritDoc}
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is ViewHolder) {
                val itemViewHolder: ViewHolder = viewHolder
                mAdapter?.onRowSelected(itemViewHolder)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * Names the events an adapter can take from drag handling. This callback calls the matching
     * methods on RearrangeAdapter directly.
     */
    interface Listener {
        fun onItemMove(fromPosition: Int, toPosition: Int)

        fun onRowSelected(myViewHolder: ViewHolder?)

        fun onRowClear(myViewHolder: ViewHolder?)
    }
}
