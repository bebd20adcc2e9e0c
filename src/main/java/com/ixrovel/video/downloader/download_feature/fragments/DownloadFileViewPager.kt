/*
 * Supplies the ViewPager pages for DownloadFileFragment, with three pages by default and four
 * after addScreenShotTab. Each page is a new DownloadsCompleted that receives its position as the
 * "screenId" argument. setPrimaryItem records which page fragment is currently shown.
 */
package com.ixrovel.video.downloader.download_feature.fragments

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DownloadFileViewPager(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var mCurrentFragment: Fragment? = null
    private var countOfTab = 3

    fun addScreenShotTab() {
        // Raises the page count from three to four and notifies the ViewPager so the screenshot
        // page becomes reachable.
        countOfTab = 4
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return countOfTab
    }

    /**
     * Returns null when nothing has been made primary yet or when the recorded fragment is not a
     * DownloadsCompleted.
     */
    val currentFragment: DownloadsCompleted?
        get() {
            return if (mCurrentFragment is DownloadsCompleted) {
                mCurrentFragment as DownloadsCompleted
            } else {
                null
            }
        }

    override fun getItem(position: Int): Fragment {

        return DownloadsCompleted.getInstance().apply {
            val bundle: Bundle = Bundle()
            // The page position becomes the content selector, so position 2 creates a fragment
            // with screenId 2.
            bundle.putInt("screenId", position)
            arguments = bundle
        }
    }

    override fun setPrimaryItem(container: ViewGroup, pos: Int, obj: Any) {
        if (currentFragment != obj) {
            mCurrentFragment = obj as Fragment
        }
        super.setPrimaryItem(container, pos, obj)
    }
}
