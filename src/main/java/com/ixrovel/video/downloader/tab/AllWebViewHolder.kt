/*
 * Builds one row of a window-list popup from all_windows_popup_item through from() and forwards
 * taps to an optional OnAllWebViewListener. A tap on the closeWindow image reports onCloseWindow,
 * and a tap anywhere else on the row reports switchWindow, both with the row's adapter position.
 */
package com.ixrovel.video.downloader.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.ixrovel.video.downloader.R

class AllWebViewHolder(itemView: View, private val onAllWebViewListener: OnAllWebViewListener?) :
    RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<AppCompatImageView>(R.id.closeWindow)?.setOnClickListener {
            // adapterPosition is -1 (RecyclerView.NO_POSITION) while the row is being removed or
            // is not yet bound, so such taps are dropped instead of being passed on as an invalid
            // index.
            if (adapterPosition > -1) {
                onAllWebViewListener?.onCloseWindow(adapterPosition)
            }
        }

        itemView.setOnClickListener {
            if (adapterPosition > -1) {
                onAllWebViewListener?.switchWindow(adapterPosition)
            }
        }
    }

    interface OnAllWebViewListener {
        fun switchWindow(position: Int)
        fun onCloseWindow(position: Int?)
    }

    companion object {
        fun from(parent: ViewGroup,onAllWebViewListener: OnAllWebViewListener?): AllWebViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.all_windows_popup_item, parent, false)
            return AllWebViewHolder(view,onAllWebViewListener)
        }
    }
}
