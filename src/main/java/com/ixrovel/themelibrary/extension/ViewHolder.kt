package com.ixrovel.themelibrary.extension

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of the holder's row view. */
fun RecyclerView.ViewHolder.getContext(): Context = itemView.context
