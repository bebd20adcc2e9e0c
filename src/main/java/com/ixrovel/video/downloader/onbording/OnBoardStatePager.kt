/*
 * Feeds four onboarding pages to a ViewPager2: positions 0 to 2 are numbered OnBoardingFragment
 * pages, and position 3 is LetsGoHomeScreen.
 */
package com.ixrovel.video.downloader.onbording

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class OnBoardStatePager constructor(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        // Pages are numbered from 1, so position 2 gives OnBoardingFragment.newInstance(3).
        return if (position == 3) LetsGoHomeScreen.newInstance() else OnBoardingFragment.newInstance(
            position + 1
        )
    }
}
