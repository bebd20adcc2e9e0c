/*
 * Starts the local video player for a result after logging a play event.
 */
package com.ixrovel.video.downloader.download_feature.lists

import android.app.Activity
import android.content.Intent
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils

fun playVideo(activity: Activity?, duration: Long?, pos: Int, requestCode: Int) {
    FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "No._Of_Videos_Played_Local", "No._Of_Videos_Played_Local", "No._Of_Videos_Played_Local")
    // A null activity returns here, after the event is logged but before any intent is built, so
    // the launch below always has an activity.
    val intent = Intent(activity ?: return, ExoVideoPlayerActivity::class.java)
    intent.putExtra("POS", pos)
    intent.putExtra("DURATION", duration)
    activity?.startActivityForResult(intent, requestCode)
}
