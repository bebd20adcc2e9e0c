/*
 * Shows a two-page tutorial in a ViewPager, with one button that either moves to the next page or
 * closes the host activity. The pager adapter creates a ViewItemFragment for each position and
 * passes the position in the "pos" argument. Each page uses that position to pick its icon, title
 * and subtitle from lists of the same order. PageChangeListener changes the button label when the
 * page changes. The click handler reads the pager's current page to decide whether to advance or
 * finish.
 */
package com.belderia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.databinding.HowToDownloadFragmentBinding
import com.ixrovel.themelibrary.databinding.ViewPagerInternalItemBinding

class HowToDownloadFragment : Fragment() {
    /**
     * Inflated once on first access and kept for the fragment's lifetime, so every onCreateView
     * call returns the same view hierarchy.
     */
    private val binding by lazy { HowToDownloadFragmentBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.actionDone.setOnClickListener { onActionDoneClick(binding, this, it) }

        binding.viewpager.apply {
            adapter = ItemPagerAdapter(childFragmentManager)
            addOnPageChangeListener(PageChangeListener(binding))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    class ViewItemFragment : Fragment() {
        private val viewBinding by lazy { ViewPagerInternalItemBinding.inflate(layoutInflater) }
        /**
         * Falls back to 0 when no arguments are set; the value must be 0 or 1 to index the
         * two-entry lists below.
         */
        private val index by lazy { arguments?.getInt("pos") ?: 0 }
        /**
         * These three lists are parallel and indexed by page position; their size must match
         * getCount in ItemPagerAdapter.
         */
        private val icons = listOf(R.drawable.all_1, R.drawable.icon_tutorial_2)
        private val titles = listOf("Open any Social Media platform on your Android Device", "Click on the Share button and copy the link of the video")
        private val subtitles = listOf("Go to the Example Media Saver app", "Your video link will automatically pasted and simply click on the Download button and your video will be saved in Gallery.")

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            viewBinding.icon.setImageResource(icons[index])
            // The step label is one-based, so position 1 shows "Step 2".
            viewBinding.step.text = "Step ${index + 1}"
            viewBinding.title.text = "" + titles[index]
            viewBinding.subTitle.text = "" + subtitles[index]
            return viewBinding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()

        }
    }

    inner class ItemPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Fixed at 2 to match the two entries in each list of ViewItemFragment.
         */
        override fun getCount() = 2

        /**
         * Each page gets a new fragment that carries its position in the "pos" argument, which
         * ViewItemFragment reads as its index.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = ViewItemFragment()
            fragment.arguments = Bundle().apply {
                putInt("pos", position)
            }
            return fragment
        }
    }

    // Advances to the second page, or closes the screen when already there.
    private fun onActionDoneClick(binding: HowToDownloadFragmentBinding, fragment: HowToDownloadFragment, it: View?) {
        binding.viewpager.apply {
            // On page 0 this moves to page 1; on any other page it finishes the host activity, and
            // does nothing if the fragment is not attached.
            if (currentItem == 0)
                currentItem = 1
            else {
                fragment.activity?.finish()
            }
        }
    }

    private class PageChangeListener(val binding: HowToDownloadFragmentBinding) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        override fun onPageSelected(p0: Int) {
            // Page 0 shows "Next" and every other page shows "Done", which matches the two
            // branches of onActionDoneClick.
            binding.actionDone.text = if (p0 == 0) "Next" else "Done"
        }
    }
}
