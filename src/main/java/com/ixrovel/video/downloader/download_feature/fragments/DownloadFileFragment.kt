/*
 * Hosts a four-tab file browser where a ViewPager pages are paired with clickable TextView tabs.
 * onCreateView runs onCreateItems, which wires the tab clicks, attaches a DownloadFileViewPager
 * adapter that starts with three pages, and keeps the tab styling in step with page swipes. It
 * then reads the "screenId" argument and passes it to adScreenShotTab. adScreenShotTab checks
 * saved screenshots off the main thread and adds the fourth page only if any exist. onRefresh lets
 * a caller jump to a tab later and routes ids above 2 through that same screenshot check.
 */
package com.ixrovel.video.downloader.download_feature.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.ixrovel.video.downloader.LMvdFragment
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.DownloadFileFragmentBinding
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos

import views.setVisible as visible

class DownloadFileFragment : LMvdFragment() {

    /**
     * Lazy, so the same binding and root view are returned if onCreateView runs again for this
     * fragment instance.
     */
    val mBinding by lazy {
        DownloadFileFragmentBinding.inflate(
            layoutInflater
        )
    }

    private lateinit var downloadFileViewPager: DownloadFileViewPager

    // Adds the screenshot tab when saved screenshots exist, then switches to the requested tab.
    private fun adScreenShotTab(screenId:Int) {
        mBinding.apply {
            // Skipped when onCreateItems has not yet created the adapter, for example when
            // onRefresh is called before onCreateView.
            if (::downloadFileViewPager.isInitialized) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // True only when loadScreenShot returns a non-null result whose video list has
                    // at least one entry.
                    val screenShotExit = CompletedVideos.loadScreenShot(activity)?.videos?.isNotEmpty() == true
                    withContext(Dispatchers.Main) {
                        if (screenShotExit){
                            mBinding.mScreenShot.visible(true)
                            downloadFileViewPager.addScreenShotTab()
                        }

                        // Ids 0–2 are already valid with three pages. An id of 3 is applied here
                        // only after the tab count may have grown to 4.
                        if (screenId > 2){
                            mBinding.mViewPager.adapter?.notifyDataSetChanged()
                            mViewPager.currentItem =screenId
                        }
                    }
                }
            }
        }
    }

    private fun onCreateItems() {
        mBinding.apply {
            mOfflinePdf.setOnClickListener {
                mViewPager?.setCurrentItem(2)
            }
            // Also restyles directly, because ViewPager does not call onPageSelected when the page
            // already shown is selected again.
            mFiles.setOnClickListener {
                mViewPager?.setCurrentItem(0)
                selectedTabText(mFiles, mOfflinePdf, mOfflinePage,mScreenShot)
            }
            mOfflinePage.setOnClickListener {
                mViewPager?.setCurrentItem(1)
            }
            mScreenShot.setOnClickListener {
                mViewPager?.setCurrentItem(3)
            }

            downloadFileViewPager = DownloadFileViewPager(childFragmentManager)
            mViewPager.adapter = downloadFileViewPager
            mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            selectedTabText(mFiles, mOfflinePdf, mOfflinePage, mScreenShot)
                        }
                        1 -> {
                            selectedTabText(mOfflinePage, mFiles, mOfflinePdf, mScreenShot)
                        }
                        2 -> {
                            selectedTabText(mOfflinePdf, mFiles, mOfflinePage, mScreenShot)
                        }
                        3 -> {
                            selectedTabText(mScreenShot, mFiles, mOfflinePage, mOfflinePdf)
                        }
                    }
                }
            })


            // Defaults to page 0 when the fragment was created without arguments, as getInstance
            // does.
            var screenIds = 0
            if (arguments != null) {
                screenIds = requireArguments().getInt("screenId", 0)
            }
            // Page 3 cannot be selected yet because the adapter starts with three pages.
            // adScreenShotTab sets it after the screenshot check.
            if (screenIds < 3) {
                mViewPager.currentItem = screenIds
            }

            adScreenShotTab(screenIds)

        }
    }

    /**
     * Highlights one tab and greys all the others. runCatching discards any failure, such as
     * requireContext throwing when the fragment is detached.
     */
    private fun selectedTabText(mSelected: TextView, vararg mNotSelected: TextView) {
        runCatching {
            mSelected.setBackgroundResource(R.drawable.tab_browser_selected_bg)
            mSelected.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            for (mNa in mNotSelected) {
                mNa.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey600))
                mNa.setBackgroundResource(R.drawable.tab_browser_unselected_bg)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onCreateItems()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Ids 0–2 switch pages immediately. For example, 3 first checks for screenshots and, if any
     * exist, selects the page once the tab is added.
     */
    fun onRefresh(screenIds:Int) {
        if (screenIds > 2){
            adScreenShotTab(screenIds)
        }else{
            mBinding.mViewPager.adapter?.notifyDataSetChanged()
            mBinding.mViewPager.currentItem = screenIds
        }
    }

    companion object {
        fun getInstance(): DownloadFileFragment {
            return DownloadFileFragment()
        }
    }


}
