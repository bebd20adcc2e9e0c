/*
 * Shows the items of one category in a three-column grid. Its Args arrive in the arguments bundle
 * set by newInstance. It shares an activity-scoped view model with other fragments and collects
 * that model's filtered flow for the category id. Each non-empty result is pushed into the
 * adapter. Item clicks are forwarded to the host activity, which must implement the listener
 * interface.
 */
package com.ixrovel.dpgenerator

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixrovel.themelibrary.WrappableGridLayoutManager
import app.binding2.ListBinding
import kotlinx.coroutines.launch
import app.resids.CategoryAdapter
import app.resids.SlidePageListener as OnDpGeneratorListener

/**
 * Shows the items of a single category in a grid.
 */
class ScreenSlidePageFragment : Fragment() {

    /**
     * Null when the fragment was built without newInstance; the category id then falls back to 0
     * below.
     */
    private val args by lazy { arguments?.getParcelable<Args>("args") }

    private val _viewModel by lazy {
        // Scoped to the activity, so every page fragment gets the same view model instance.
        ViewModelProvider(requireActivity()).get(DpApiDataViewModel::class.java)
    }

    private val _binding by lazy {
        ListBinding.inflate(layoutInflater)
    }

    val listener: OnDpGeneratorListener
        get() = requireActivity() as OnDpGeneratorListener

    private lateinit var dpDataItemAdapter: CategoryAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding.itemList.run {
            layoutManager = WrappableGridLayoutManager(requireContext(), 3)
            val adapter = CategoryAdapter {
                listener.onItemClick(it)
            }
            dpDataItemAdapter = adapter
            this.adapter = adapter
        }

        lifecycleScope.launch {
            // Collection runs in the fragment's lifecycleScope and is cancelled when the fragment
            // is destroyed.
            _viewModel.filterCategory(args?.dataApiModel?.catId ?: 0)
                .collect { catData ->
                    runCatching {
                        // An empty category leaves the current list untouched
                        if (catData?.items?.isEmpty() == true) {
                            return@collect
                        }
                        // runCatching captures any exception thrown while updating the adapter, so
                        // one failed update does not end the collection.
                        if (this@ScreenSlidePageFragment::dpDataItemAdapter.isInitialized) {
                            // A null catData skips this assignment, and null is then passed to
                            // submitList.
                            catData?.let { dpDataItemAdapter.catData = it }
                            dpDataItemAdapter.submitList(catData?.items)
                        }
                    }
                }
        }
        return _binding.root
    }

    data class Args(val dataApiModel: DataApiModel) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the model's fields are written, so createFromParcel must read them back with
            // the same model's CREATOR.
            dataApiModel.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(DataApiModel.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Factory method for this fragment class. Constructs a new fragment for the given args.
         */
        fun newInstance(args: Args): ScreenSlidePageFragment {
            return ScreenSlidePageFragment().apply {
                arguments = Bundle().apply {
                    // Stored under "args", the key the lazy args property reads back.
                    putParcelable("args", args)
                }
            }
        }
    }
}
