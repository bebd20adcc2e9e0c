/*
 * Supplies the three pages of a tabbed screen: a video list for the public downloads folder, a
 * list of all videos, and a photo album built on the same folder, with titles taken from
 * TAB_TITLES. getItem keeps each page it creates in a field so that onRefreshFragmentData can
 * reload the matching video list. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged destroys and rebuilds the pages, and getItem refills those fields.
 */
package com.ixrovel.video.downloader.ui.main

import android.content.Context
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ixrovel.music.fragments.VideoListFragment
import com.ixrovel.themelibrary.dbstorage.StorageUtils

import gallery.album.PhotoAlbumFragment

class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds the latest instance built for its position; while it is still null, a refresh for that
     * position does nothing.
     */
    private var myDownloads: VideoListFragment? = null
    private var allVideos: VideoListFragment? = null
    private var photos: PhotoAlbumFragment? = null

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> VideoListFragment.newInstanceWithSource(1, StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath,null,false, false,null).also {
                myDownloads = it
            }
            1 -> {
                VideoListFragment.newInstanceWithSource(1, null,null,true,false,null).also {
                    allVideos = it
                }
            }

            2 -> {
                PhotoAlbumFragment.newInstanceWithPath(0,null,false,StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath).also {
                    photos = it
                }
            }

            else -> {
                // The pager asks only for positions below getCount, which is 3, so this branch is
                // reached only by a direct call with another index.
                throw Throwable("no item here")
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // TAB_TITLES must follow getItem's page order, and a position past its three entries
        // throws.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {}
    }

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Position 0 refreshes the downloads list and position 1 refreshes all videos; any other
     * position does nothing.
     */
    fun onRefreshFragmentData(position: Int) {
        if (position == 0) {
            myDownloads?.refreshVideos()
        }

        if (position == 1){
            allVideos?.refreshVideos()
        }
    }
}
