/*
 * Shows a horizontal category list above a ViewPager2 and keeps their selection in step. A row
 * click moves the pager, and a page change highlights and scrolls the row and tells the host
 * activity. Data comes from an activity-scoped view model's flow through DataLoadCollector.
 * Tapping the empty-view title loads it when online.
 */
package com.ixrovel.dpgenerator

import app.resids.DataModelAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixrovel.dpgenerator.api.FetchApiData
import com.ixrovel.themelibrary.ThemeUtils
import com.elbelix.setClickCallback
import com.elbelix.showNoInternetSheet
import app.binding2.HomePagerBinding
import kotlinx.coroutines.launch
import app.compat.CenterSmoothScroller
import app.resids.SlidePageListener as OnDpGeneratorListener

class DpApiDataFragment : Fragment() {
    internal var dpCategoryTopAdapter: DataModelAdapter? = null
    /**
     * This is the page restored after each list loads. It is 0 when no arguments were set.
     */
    internal val lastSelectIndex by lazy { arguments?.getInt("lastSelectIndex") ?: 0 }
    private val _viewModel: DpApiDataViewModel by lazy {
        // Scoped to the activity, so this fragment shares its instance and data with anything else
        // using that activity as owner.
        ViewModelProvider(requireActivity())[DpApiDataViewModel::class.java]
    }
    /**
     * The binding is inflated without a parent on first use, and each fragment instance keeps just
     * this one binding.
     */
    internal val _binding by lazy {
        HomePagerBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(lastSelectIndex: Int): DpApiDataFragment {
            val fragment = DpApiDataFragment()
            val b = Bundle()
            b.putInt("lastSelectIndex", lastSelectIndex)
            fragment.arguments=b
            return fragment
        }
    }

    private fun onDataLoad() {
        // Collection lasts until lifecycleScope is cancelled, and every emission goes to
        // DataLoadCollector.
        lifecycleScope.launch {
            _viewModel.data.collect(DataLoadCollector(this@DpApiDataFragment))
        }
    }

    private fun onReady() {
         setClickCallback(_binding.zeroPageBinding.titleText) {
             // When offline, only the no-internet sheet is shown and no loading starts.
             if (ThemeUtils.isDeviceOnline(context)) {
                 _binding.progressBar.isVisible = true
                 // getAll runs only inside the callback given to fetchStart. Its result arrives
                 // through the data flow, whose collector hides the progress bar again.
                 FetchApiData().fetchStart {
                     lifecycleScope.launch {
                         _viewModel.getAll()
                     }
                 }
             } else context?.showNoInternetSheet()
         }

        _binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any failure here is swallowed, such as a host activity that is not the listener
                // or a null adapter.
                runCatching {
                    getListener().onPageSelected(position)
                    dpCategoryTopAdapter!!.setSelectedPosition(position)
                    val mScroller = CenterSmoothScroller(context)
                    mScroller.targetPosition = position
                    _binding.pageList.layoutManager?.startSmoothScroll(mScroller)
                }
            }
        })

        // Layout manager and adapter are set before onDataLoad starts collecting, so submitList
        // reaches a real adapter.
        _binding.pageList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,false)
        // Setting currentItem fires onPageSelected when the page changes, which updates the row
        // highlight in turn.
        dpCategoryTopAdapter = DataModelAdapter { _, position ->
                _binding.pager.currentItem = position
        }
        _binding.pageList.adapter=dpCategoryTopAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters here, because onReady creates the adapter that the collector fills.
        onReady()
        onDataLoad()
        return _binding.root
    }

    /**
     * The cast throws if the activity does not implement the listener. Its only caller wraps it in
     * runCatching.
     */
    private fun getListener() = requireActivity() as OnDpGeneratorListener

}
