/*
 * Applies each list from the view model's data flow to the fragment's views: it hides the progress
 * bar, then either shows the empty container or fills the category list and pager.
 */
package com.ixrovel.dpgenerator

import app.resids.ScreenSlideAdapter
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class DataLoadCollector(private val fragment: DpApiDataFragment) : FlowCollector<List<DataApiModel>?> {
    override suspend fun emit(value: List<DataApiModel>?) = updateUi(value)

    private suspend fun updateUi(list: List<DataApiModel>?) {
        fragment.run {
            _binding.progressBar.isVisible = false
            // A null list is also the flow's starting value, so the empty view shows on first
            // collection until getAll has loaded data.
            if (list.isNullOrEmpty()) {
                // show no data view
                _binding.frameContainer.isVisible = true
                return
            }
            // Both adapters get the same list so that list positions and page indexes match, which
            // row clicks and page changes rely on.
            _binding.frameContainer.isVisible = false
            // update recycler view
            dpCategoryTopAdapter?.submitList(list)
            // set view pager adapter
            _binding.pager.adapter = ScreenSlideAdapter(requireActivity(), list)
            // select last selected index
            _binding.pager.currentItem = lastSelectIndex
        }
    }
}
