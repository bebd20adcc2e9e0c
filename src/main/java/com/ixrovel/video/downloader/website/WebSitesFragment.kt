/*
 * Shows website shortcuts as a sectioned two-column grid, with a horizontal row of section names
 * kept in step with the grid. Once the view model's website map arrives, its keys fill the top row
 * and the section list generated from it fills the grid. Tapping a section name scrolls the grid
 * to that name's position in the grid's list. Scrolling the grid records which section was last
 * seen at the top, and when scrolling stops the top row marks and scrolls to that section.
 */
package com.ixrovel.video.downloader.website

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.WrappableGridLayoutManager
import com.ixrovel.video.downloader.LMvdActivity
import com.ixrovel.video.downloader.LMvdApp
import com.ixrovel.video.downloader.LMvdFragment
import com.ixrovel.video.downloader.RecommendedLinkViewModel
import com.ixrovel.video.downloader.ShortCutModel
import com.ixrovel.video.downloader.databinding.WebsitesFragmentBinding
import com.ixrovel.video.downloader.onbording.OnBoardingActivity
import com.ixrovel.video.downloader.shortcuts.RearrangeActivity
import app.support.ResourceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.setVisible

class WebSitesFragment : LMvdFragment(), LMvdActivity.OnBackPressedListener {

    /**
     * Bookmark taps add the item through the view model and return home from the callback given to
     * addItem; every other tap opens the item's url.
     */
    private val _websiteVerticalAdapter = WebsiteVerticalAdapter { item,isFromBookmark ->

            if (isFromBookmark) {
                _viewModel.addItem(item){
                    lMvdActivity?.homeClicked()
                }
            } else {
                lMvdActivity?.openWebsiteLink(item.url)
            }


    }

    companion object {
        fun getInstance(): WebSitesFragment {
            return WebSitesFragment()
        }
    }

    /**
     * Lazy, so the binding is inflated once per fragment instance and onCreateView hands back the
     * same root on every call.
     */
    private val _binding by lazy { WebsitesFragmentBinding.inflate(layoutInflater) }

    /**
     * Scoped to the hosting activity, so this fragment shares the view model instance, and the
     * data it has loaded, with anything else using that activity's provider.
     */
    private val _viewModel by lazy {
        ViewModelProvider(requireActivity()).get(RecommendedLinkViewModel::class.java)
    }

    /**
     * Registered as a field because result launchers must be registered while the fragment is
     * being created; the empty callback means nothing happens when the rearrange screen returns.
     */
    private val activityRearrangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }


    private fun fetchWebSiteFromFireBase() {

        // The fetch runs only if the view model reports that not everything is loaded, so coming
        // back to this screen reuses the data already held.
        if (!_viewModel.isLoadedAll()) _viewModel.getAllWebSites()

        lifecycleScope.launch {

            // Night mode is read once, off the main thread, before collecting, so both adapters
            // get the same flag.
            val nightMode: Boolean = withContext(Dispatchers.IO) {
                ThemeUtils.checkNightMode(requireActivity())
            }

            // Only Success states act; any other state leaves the progress indicator showing, and
            // a Success with null data skips just that emission.
            _viewModel.listOfWebsite.collect {
                if (it is ResourceState.Success) {

                    val sectionToSiteItemList: Map<String, List<ShortCutModel.Data>> =
                        it.data ?: return@collect

                    // Top Scroller
                    _binding.progressCircular.setVisible(false)
                    _binding.topScrollView.adapter =
                        WebsiteHorizontalAdapter(nightMode) { it, position ->

                            lifecycleScope.launch {
                                // Pins the tapped name to the left edge, then looks up that same
                                // section name in the grid's list to find where the grid should
                                // scroll.
                                val linearLayoutManager = _binding.topScrollView.layoutManager as?LinearLayoutManager
                                linearLayoutManager?.scrollToPositionWithOffset(position,0)
                                val toPos = _websiteVerticalAdapter.currentList.indexOf(it)
                                val gridLayoutManager = _binding.bottomScrollView.layoutManager as?WrappableGridLayoutManager
                                gridLayoutManager?.scrollToPositionWithOffset(toPos,0)
                            }
                        }.apply {
                            submitList(sectionToSiteItemList.keys.toList())
                        }

                    // Scroll Down Scroller
                    _viewModel.generateDataSectionList(sectionToSiteItemList).collect {
                        // Each emission of the generated list builds a new two-span grid manager
                        // for the same adapter.
                        val layoutManager = WrappableGridLayoutManager(context,2)
                        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                            override fun getSpanSize(position: Int): Int {
                                // Rows of view type 0 fill both spans, so a list of [header, site,
                                // site] shows the header across the full width and the two sites
                                // side by side beneath it.
                                if(_websiteVerticalAdapter.getItemViewType(position) == 0){
                                    return 2
                                }
                                return 1
                            }
                        }
                        _binding.bottomScrollView.layoutManager = layoutManager
                        _binding.bottomScrollView.adapter = _websiteVerticalAdapter.apply {
                            this.isNightMode = nightMode
                        }.apply {
                            submitList(it)
                        }
                    }
                }
            }
        }
    }

    override fun onBackpressed() {
        lMvdActivity?.homeClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Registering here is what routes back presses to onBackpressed, which returns home.
        LMvdApp.getInstance().setOnBackPressedListener(this)

        _binding.info.setOnClickListener {
            OnBoardingActivity.goToOnBoardingActivity(requireActivity())
        }

        _binding.backIcon.setOnClickListener {
            onBackpressed()
        }

        _binding.rearrangeIcon.setOnClickListener {
            // A failure to start the rearrange screen is caught and ignored.
            kotlin.runCatching {
                activityRearrangeLauncher.launch(Intent(requireActivity(),RearrangeActivity::class.java))
            }
        }

        _binding.bottomScrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Index into the top row's list of the last section header seen first in the grid; it
            // starts at 0.
            var lastVisibleItemPosition = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Acting only when idle updates the top row once per scroll gesture instead of on
                // every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    runCatching {
                        (_binding.topScrollView.adapter as?WebsiteHorizontalAdapter)?.notifySingleItem(lastVisibleItemPosition)
                        (_binding.topScrollView.layoutManager as?LinearLayoutManager)?.scrollToPositionWithOffset(lastVisibleItemPosition,0)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                runCatching {
                    // Only String items change the index; with grid list ["Social", a, b, "News",
                    // c] and top list ["Social", "News"], "News" at grid position 3 sets the index
                    // to 1, and when a site is first visible the index keeps its old value.
                    val pos =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                            ?: 0
                    val item = _websiteVerticalAdapter.currentList.getOrNull(pos)
                    if (item is String) {
                        lastVisibleItemPosition =
                            (_binding.topScrollView.adapter as? WebsiteHorizontalAdapter)?.currentList?.indexOf(
                                item
                            ) ?: 0
                    }
                }
            }
        })

        // Started after the click and scroll listeners are set, so those handlers are in place
        // before data arrives.
        fetchWebSiteFromFireBase()

        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
