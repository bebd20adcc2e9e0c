/*
 * Fills video file details into holders from two different adapters. The values are read on an IO
 * coroutine, and a Main coroutine then writes them to the views. Holders of any other type are
 * left unchanged.
 */
package com.ixrovel.music

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.music.fragments.VideoListAdapter
import com.ixrovel.music.selected.VideoSelectionAdapter
import com.ixrovel.themelibrary.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reads the file details in the background, then binds them to the holder on the main thread.
fun RecyclerView.ViewHolder.videoAdapterTeg(
    info: VideoFileInfo?,
    activity: Activity?
) {
    CoroutineScope(Dispatchers.IO).launch {
        runCatching {
            // A null info gives null for all three values, so the size and date texts are cleared
            // and the duration label is hidden.
            val createdDateFormat: String? = info?.createdDateFormat
            val stringSizeLengthFile: String? = info?.stringSizeLengthFile
            val duration: String? = info?.file_duration_inDetail

            // View changes have to run on the main thread, so the values read above are passed to
            // a Main coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                when (val holder = this@videoAdapterTeg) {
                    is VideoSelectionAdapter.VideoViewHolder -> {
                        runCatching {
                            // This check runs on the main thread just before the writes, so views
                            // are changed only while getActivityIsAlive reports the activity as
                            // alive.
                            if (ThemeUtils.getActivityIsAlive(activity)) {
                                holder.sizeText?.text = stringSizeLengthFile
                                holder.dateText?.text = createdDateFormat
                                // A null or empty duration hides the label instead of showing
                                // blank text. Any non-empty string is shown and made visible.
                                if (duration.isNullOrEmpty()) {
                                    holder.labelText?.visibility = View.GONE
                                } else {
                                    holder.labelText?.text = duration
                                    holder.labelText?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    is VideoListAdapter.VideoViewHolder -> {
                        runCatching {
                            if (ThemeUtils.getActivityIsAlive(activity)) {
                                // This holder type has no date view, so only the size and duration
                                // are bound.
                                holder.sizeView?.text = stringSizeLengthFile

                                if (duration.isNullOrEmpty()) {
                                    holder.durationView?.visibility = View.GONE
                                } else {
                                    holder.durationView?.text = duration
                                    holder.durationView?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
