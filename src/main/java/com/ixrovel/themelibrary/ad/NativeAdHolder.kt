/*
 * Holds one native ad row in a RecyclerView. The companion factory inflates the ad layout against
 * the parent without attaching it, so the RecyclerView can attach the row itself.
 */
package com.ixrovel.themelibrary.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.R
import android.view.View

class NativeAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {

        fun from(
            parent: ViewGroup
        ): NativeAdHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view =
                layoutInflater.inflate(R.layout.native_ad_layout_videolist_new, parent, false)
            return NativeAdHolder(view)
        }

    }

}
