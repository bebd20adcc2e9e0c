/*
 * Works as a shortcut entry point that runs its checks on a background thread. It records
 * IS_OLD_USER in preferences and then either asks for a persistable folder permission or opens
 * PrivateVideoActivity with an album path and title. The HIDER_URI, FIRST_TIME and IS_OLD_USER
 * preferences are written in onCreate before openPrivateVideoScreen runs its isRAndNewUser checks.
 * The activity finishes itself once that method has run.
 */
package com.ixrovel.music.videoplayer

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase
import com.ixrovel.themelibrary.dbstorage.StorageUtils
import com.ixrovel.themelibrary.extension.executeOnBackGroundThread
import com.ixrovel.themelibrary.isR
import com.ixrovel.themelibrary.isRAndNewUser
import app.prefs.StringIds
import app.storage2.FilepathDatabaseHelper

class PrivateVideoShortcutActivity : AppCompatActivity() {

    private val viewCache = mutableMapOf<Int, View?>()

    private fun openPrivateVideoScreen() {
        val uriId = AppThemePrefrences.GetSharedPreference(this@PrivateVideoShortcutActivity, "HIDER_URI")
        // The permission request happens only when isRAndNewUser holds and no HIDER_URI is stored;
        // every other case launches the video screen.
        if (isRAndNewUser(this@PrivateVideoShortcutActivity)) {
            if (TextUtils.isEmpty(uriId)) {
                ThemeUtils.takePersistablePermission(this, ThemeUtils.FOR_PRIVATE)
            } else {
                // The path comes from getPrivateAlbumStorageDirR when isRAndNewUser holds and from
                // the context-based directory otherwise, and the else branch below makes the same
                // choice.
                val intent = Intent(this, PrivateVideoActivity::class.java)
                if (isRAndNewUser(this@PrivateVideoShortcutActivity)) {
                    intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().path)
                } else {
                    intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(this).path)
                }
                intent.putExtra("Title", resources?.getString(StringIds.privateVideos))
                startActivityForResult(intent, 2001)
            }
        } else {
            val intent = Intent(this, PrivateVideoActivity::class.java)
            if (isRAndNewUser(this@PrivateVideoShortcutActivity)) {
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().path)
            } else {
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(this).path)
            }
            intent.putExtra("Title", resources?.getString(StringIds.privateVideos))
            startActivityForResult(intent, 2001)
        }
        // finish runs on every path through this method, including right after the permission
        // request.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // executeOnBackGroundThread keeps the preference reads and the database query off the
        // calling thread.
        executeOnBackGroundThread {
            try {
                val uriId = AppThemePrefrences.GetSharedPreference(this@PrivateVideoShortcutActivity, "HIDER_URI")
                if (TextUtils.isEmpty(uriId)) {
                    // FIRST_TIME is set before the query, so the old-user check runs only once
                    // while the preference is kept.
                    if (!AppThemePrefrences.GetBooleanSharedPreference(this, "FIRST_TIME", false)) {
                        AppThemePrefrences.SetBooleanSharedPreference(this, "FIRST_TIME", true)

                        var dbFilePathList: List<FilepathDatabase>? = null

                        dbFilePathList = FilepathDatabaseHelper.getAllFilepaths()
                        if (isR()) {
                            // On R the user counts as old only when the database returns at least
                            // one path: three stored paths give true, while an empty or null list
                            // gives false.
                            AppThemePrefrences.SetBooleanSharedPreference(this, "IS_OLD_USER", dbFilePathList?.isNotEmpty() == true)
                        } else {
                            AppThemePrefrences.SetBooleanSharedPreference(this, "IS_OLD_USER", true)
                        }

                    }
                    openPrivateVideoScreen()
                } else {
                    // With a stored HIDER_URI the user is marked not old on R and old below R.
                    if (isR()) {
                        AppThemePrefrences.SetBooleanSharedPreference(this, "IS_OLD_USER", false)
                    } else {
                        AppThemePrefrences.SetBooleanSharedPreference(this, "IS_OLD_USER", true)
                    }
                    openPrivateVideoScreen()
                }
            } catch (e: Throwable) {
                // Any Throwable ends the block quietly, so no screen is opened and finish is not
                // called from here.
                return@executeOnBackGroundThread
            }
        }
    }
}
