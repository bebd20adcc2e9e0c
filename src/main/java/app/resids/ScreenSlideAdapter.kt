package app.resids

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrovel.dpgenerator.DataApiModel
import com.ixrovel.dpgenerator.ScreenSlidePageFragment

/**
 * One page per entry of dataApiModels; each page fragment gets its model through Args when
 * created.
 */
class ScreenSlideAdapter(fa: FragmentActivity, private val dataApiModels: List<DataApiModel>)
    : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = dataApiModels.size

    override fun createFragment(position: Int): Fragment = ScreenSlidePageFragment.newInstance(
        ScreenSlidePageFragment.Args(dataApiModels[position])
    )
}
