/*
 * Declares the callback the video list invokes when an item's save icon is tapped.
 */
package app.videolist

import com.velvodor.fenster.model.VideoFileInfo

interface OnSaveClickListener {
    fun onSaveClick(videoFileInfo: VideoFileInfo)
}
