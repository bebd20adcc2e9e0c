/*
 * Renders one onboarding page from a 1-based position argument. The position sets the counter
 * text, whether back is shown, which indicator dot is highlighted and which title and image pair
 * appears. Button clicks go to the hosting activity through OnBoardingListener, so that activity
 * must implement it.
 */
package com.ixrovel.video.downloader.onbording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.visible
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.FragmentOnBoardingBinding

class OnBoardingFragment : Fragment() {

    /**
     * Inflated once, with the view returned from onCreateView and reused after that.
     */
    private val _binding by lazy {
        FragmentOnBoardingBinding.inflate(layoutInflater)
    }
    /**
     * Valid positions are 1 to 3, because position minus one indexes both the three dots and the
     * three title and image pairs.
     */
    val position by lazy { arguments?.getInt("position") ?: 0 }
    private val _listOfIndicator: List<View>
        get() = listOf(_binding.indicator1, _binding.indicator2, _binding.indicator3)

    companion object {
        fun newInstance(position: Int): OnBoardingFragment {
            val fragment = OnBoardingFragment()
            fragment.arguments = Bundle().apply {
                putInt("position", position)
            }
            return fragment
        }
    }

    /**
     * The activity is cast on every access, so a host that does not implement OnBoardingListener
     * throws ClassCastException on the first click.
     */
    val listener: OnBoardingListener
        get() = requireActivity() as OnBoardingListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return onReadyFragment()
    }

    /**
     * The order must match the indicator order, since both lists use the same index.
     */
    private val getListOfImage by lazy {
        val list = listOf(
            Pair(getString(R.string.open_a_website), R.drawable.open_ewb),
            Pair(getString(R.string.hit_the_play_button), R.drawable.hit_play),
            Pair(getString(R.string.press_the_download_button), R.drawable.press_button),
        )
        list
    }

    private fun onReadyFragment(): View {
        with(_binding) {
            count.text = "$position"
            // Back is hidden only on the first page.
            if (position == 1) {
                gone(back)
            } else {
                visible(back)
            }
            selectedIndicator(position - 1)
            back.setOnClickListener {
                listener.back()
            }

            close.setOnClickListener {
                // Close reports true, which makes OnBoardingActivity jump to page index 3.
                listener.onAllow(true)
            }

            nextBtn.setOnClickListener {
                listener.next()
            }
            return root
        }
    }


    /**
     * For example, position 2 gives index 1: the second dot is selected, and the page shows the
     * hit_play image with its string.
     */
    private fun selectedIndicator(selectedIndex: Int) {
        _listOfIndicator.forEachIndexed { index, view ->
            if (selectedIndex == index)
                view.setBackgroundResource(R.drawable.dot_selected)
            else
                view.setBackgroundResource(R.drawable.dot_default)
        }

        val mPair = getListOfImage[selectedIndex]
        _binding.ttImage.setImageResource(mPair.second)
        _binding.title.text = mPair.first
    }

}
