/*
 * Opens the private videos screen for result code 2001 and logs a tap event. When isRAndNewUser
 * holds and no HIDER_URI is saved, it instead requests persistable permission and returns early.
 * runCatching wraps the whole body, so exceptions come back as a failed Result.
 */
package com.ixrovel.video.downloader

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.ixrovel.music.videoplayer.PrivateVideoActivity
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.dbstorage.StorageUtils
import com.ixrovel.themelibrary.isRAndNewUser
import analytics.AnalyticsLogger

suspend fun callPrivateVideoScreen(activity: Activity) = runCatching {
    val hiderUri: String? = AppThemePrefrences.GetSharedPreference(activity, "HIDER_URI")
    if (isRAndNewUser(activity) && TextUtils.isEmpty(hiderUri)) {
        ThemeUtils.takePersistablePermission(activity, ThemeUtils.FOR_PRIVATE)
        return@runCatching
    }
    val intent = Intent(activity, PrivateVideoActivity::class.java)
    // The album path uses the same isRAndNewUser check, so the screen opens the directory that
    // matches the current storage mode.
    intent.putExtra(
        "Path",
        if (isRAndNewUser(activity)) StorageUtils.getPrivateAlbumStorageDirR().path else StorageUtils.getPrivateAlbumStorageDir(
            activity
        ).path
    )
    intent.putExtra("Title", activity.resources?.getString(R.string.private_videos))
    activity.startActivityForResult(intent, 2001)
    AnalyticsLogger.logEvent(activity, "PRIVATE_VIDEO_LOCK", "PRIVATE_VIDEO_LOCK_TAP")
}
