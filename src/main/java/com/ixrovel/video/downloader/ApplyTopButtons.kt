/*
 * Builds the home screen's top category strip. It creates an adapter with a click handler that
 * sends each button to a screen by checking its flags in a fixed order, submits the list, and
 * attaches the adapter to the category RecyclerView. If the host's oneTimeAnimation flag is set,
 * it schedules a scroll hint for one second later, then clears the flag so later calls skip the
 * hint.
 */
package com.ixrovel.video.downloader

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.music.videoplayer.VideoActivity
import com.ixrovel.noteapp.notes.NotesScreenActivity
import com.ixrovel.photosgallery.PhotoAlbumDetailActivity
import com.ixrovel.video.downloader.cleaner.CleanMasterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun NewHomePageFragment.applyTopButtons(
    isGrid: Boolean,
    listOfButton: List<TopButton>
) {
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.m_category_rv)
    val topCategoryAdapter =
        TopCategoryAdapter(context, isGrid) {
            // Flags are checked in this order, so a button with several flags set opens only the
            // first matching screen, and a button with none set does nothing.
            if (it.isCleaner) {
                CleanMasterActivity.goToCleanMaster(activity, it.id)
            } else if (it.isHider) {
                NewHomePageFragment.callPrivateVideoScreen(activity)
            } else if (it.isPhotos) {
                startActivity(Intent(activity, PhotoAlbumDetailActivity::class.java))
            } else if (it.isVideos) {
                val videoActivityIntent = Intent(activity, VideoActivity::class.java)
                videoActivityIntent.putExtra("coming_from", "all_videos")
                startActivity(videoActivityIntent)
            } else if (it.isNote) {
                startActivity(Intent(activity, NotesScreenActivity::class.java))
            } else if (it.isIncognito) {
                lifecycleScope.launch {
                    // The fingerprint setting is read off the main thread. A missing key, a
                    // missing activity or a null preferences result all default to true, which
                    // opens incognito with the finger lock.
                    val shouldOpenWithFingerLock = withContext(Dispatchers.IO) {
                        activity?.getSharedPreferences("settings", Context.MODE_PRIVATE)
                            ?.getBoolean(
                                getString(R.string.finger_print),
                                true
                            ) ?: true
                    }
                    activity?.let {
                        IncognitoActivity.openIncognito(it, shouldOpenWithFingerLock)
                    }

                }
            }
        }
    topCategoryAdapter.submitList(listOfButton)
    recyclerView?.adapter = topCategoryAdapter
    val categoryRv = requireView().findViewById<RecyclerView>(R.id.m_category_rv)
    if (lMvdActivity?.oneTimeAnimation == true) {
        categoryRv?.postDelayed({
            runCatching { smoothScrollToLastAndBack() }
        }, 1000)
    }
    lMvdActivity?.oneTimeAnimation = false
}
