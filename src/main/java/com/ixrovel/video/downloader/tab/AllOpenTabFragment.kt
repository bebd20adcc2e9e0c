/*
 * Shows the browser's open tabs in a two-column grid and handles the toolbar actions on them:
 * opening normal or incognito tabs, multi-select deletion, closing all tabs, clearing history and
 * opening settings. Tabs reach the grid through AllWebViewAdapter, which starts from the browser
 * manager's tab queue and is refilled from TabViewModel.fetchAll whenever notifyDataFromTab
 * switches between the normal and incognito lists. tabModeFlag holds the current list (true means
 * incognito) and is read by the new-tab button, the tab counter and close-all. The more-options
 * button has two roles: while the adapter is in multi-select it deletes the selected tabs, and
 * otherwise it opens the popup menu.
 */
package com.ixrovel.video.downloader.tab

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.WrappableGridLayoutManager
import com.ixrovel.themelibrary.extension.setStatusBarOrNavigationKey
import com.ixrovel.video.downloader.BottomSheetUtility
import com.ixrovel.video.downloader.DownloaderSettingsScreen
import com.ixrovel.video.downloader.LMvdFragment
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.RocksDownloaderMainScreen
import com.ixrovel.video.downloader.TabViewModel
import decoration.SpacingItemDecoration
import views.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllOpenTabFragment : LMvdFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so the same TabViewModel instance is shared
     * with the hosting activity and any other fragment of it.
     */
    private var mTabViewModel: TabViewModel? = null
    /**
     * Stays null until loadAdapter runs from onActivityCreated; until then every `?.` call on it
     * does nothing.
     */
    var allWebViewAdapter: AllWebViewAdapter? = null
    /**
     * False shows the normal tab list and true the incognito one. It is changed only by
     * notifyDataFromTab(Boolean).
     */
    private var tabModeFlag = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_all_open_tab, container, false)
    }

    private fun loadAdapter() {
        // The trailing lambda is the adapter's callback, and it enters multi-select through
        // activeTab.
        allWebViewAdapter = AllWebViewAdapter(lMvdActivity,
                lMvdActivity?.browserManager?.allTabInQueue, false) {
           activeTab()
        }
        // Only onChanged is overridden, so the counter and the empty state update on whole-list
        // change notifications and not on item-range notifications.
        allWebViewAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // With 3 tabs the counter reads "3" and tab_zrp is hidden. With 0 tabs the counter
                // reads "0" and tab_zrp is shown.
                val pos = allWebViewAdapter?.itemCount ?: 0
               // In incognito mode the counter is left unchanged here.
               if (!tabModeFlag){
                   val tabCount = requireView().findViewById<TextView>(R.id.tab_count)
                   tabCount?.text = pos.toString()
               }

                // the empty-state view is shown only when there are no tabs
                val tabZrp = requireView().findViewById<LinearLayout>(R.id.tab_zrp)
                tabZrp?.visibility = if (pos > 0) View.GONE else View.VISIBLE

            }
        })
        val numberOfColumns = 2
       val recyclerView = requireView().findViewById<RecyclerView>(R.id.flHoldForTab)
        // The layout manager is set before the adapter is attached at the end of this method. All
        // three steps look up the same flHoldForTab view.
        recyclerView?.layoutManager = WrappableGridLayoutManager(context, numberOfColumns)

        val spacing = resources.getDimensionPixelSize(R.dimen.spacing8)
        val recyclerView1 = requireView().findViewById<RecyclerView>(R.id.flHoldForTab)
        recyclerView1?.addItemDecoration(SpacingItemDecoration(spacing))
        val recyclerView2 = requireView().findViewById<RecyclerView>(R.id.flHoldForTab)
        recyclerView2?.adapter = allWebViewAdapter


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so requireView is usable. The three calls that follow need
        // it.
        mTabViewModel = ViewModelProvider(requireActivity()).get(TabViewModel::class.java)
        // Keeps the counter at the size of the normal-tab list for as long as the fragment is
        // alive. If the emitted list is null, `modals?.size.toString()` produces the text "null".
        mTabViewModel?.fetchAll(false)?.observe(this) { modals ->
            val tabCount = requireView().findViewById<TextView>(R.id.tab_count)
            tabCount?.text = modals?.size.toString()

        }

        intView()
        loadAds(view)
        // intView runs before the adapter exists. This works because its listeners read
        // allWebViewAdapter only when they are clicked.
        loadAdapter()

    }

    private fun intView() {
        val threeDot = requireView().findViewById<AppCompatImageView>(R.id.more_options)
        // In multi-select the icon is the delete icon set by activeTab, and a click deletes the
        // selection. Otherwise a click opens the popup menu.
        threeDot?.setOnClickListener {
            if (allWebViewAdapter?.isActiveMultiSelectable == true){
                // The deletions are issued on the IO dispatcher. The code then switches to Main to
                // leave multi-select, clear the selection and restore the three-dot icon. Each
                // selection entry's first component is passed as the tab id, and the deleteTab
                // callbacks are empty.
                lifecycleScope.launch(Dispatchers.IO) {
                    val selectedList = allWebViewAdapter?.selection
                    selectedList?.forEach { (tabId, _) ->
                        TabQueue.deleteTab(requireContext(), tabId) {}
                    }
                    withContext(Dispatchers.Main) {
                        allWebViewAdapter?.activeMultiSelectable(false)
                        selectedList?.clear()
                        requireView().findViewById<AppCompatImageView>(R.id.more_options)?.setImageResource(R.drawable.ic_more_vert_black_gay_24dp)
                    }
                }
            } else {
                showPopup(it)
            }


        }

        val buttonNewTab = requireView().findViewById<AppCompatImageView>(R.id.newTabsView)

        // Opens a tab of the kind currently listed: normal when tabModeFlag is false, incognito
        // when it is true.
        buttonNewTab?.setOnClickListener { view ->
            if (!tabModeFlag) {
                openTab(false)
            } else {
                openTab(true)
            }
        }

        requireView().findViewById<FrameLayout>(R.id.newTab)
            ?.setOnClickListener {
                // Switches the grid to normal tabs and moves the visible indicator to selectTab1.
                // The incognito listener below does the reverse with selectTab2.
                lMvdActivity?.onShowTabs(false)
                requireView().findViewById<View>(R.id.selectTab1)?.let { it1 -> ViewUtils.setVisible(it1, true) }
                requireView().findViewById<View>(R.id.selectTab2)?.let { it1 -> ViewUtils.setVisible(it1, false) }
            }

        requireView().findViewById<AppCompatImageView>(R.id.newTabIncognito)
            ?.setOnClickListener {
                lMvdActivity?.onShowTabs(true)
                requireView().findViewById<View>(R.id.selectTab1)?.let { it1 -> ViewUtils.setVisible(it1, false) }
                requireView().findViewById<View>(R.id.selectTab2)?.let { it1 -> ViewUtils.setVisible(it1, true) }
            }
    }

    /**
     * Handles four cases based on the requested kind and the activity's current mode. Incognito
     * requested from an incognito activity adds an incognito window. Incognito requested from a
     * normal activity turns the activity incognito first. Normal requested from a normal activity
     * opens a new tab. Normal requested from an incognito activity finishes the activity with
     * result 10.
     */
    private fun openTab(isIncognito: Boolean) {
        val mainScreen: RocksDownloaderMainScreen = lMvdActivity ?: return
        if (isIncognito) {
            if (mainScreen.isIncognito) {
                mainScreen.plusIncognitoWindow()
                mainScreen.newTab()
            } else {
                // Launched in the activity's scope, not the fragment's. isIncognito is set and the
                // background updated before the tab is queued, and the browser manager and newTab
                // act only in addTab's callback.
                mainScreen.lifecycleScope.launch {
                    mainScreen.isIncognito = true
                    mainScreen.updateBackGroundColor()
                    TabQueue.addTab(
                        mainScreen, mainScreen.getUpdateIncognitoTab(mainScreen.getIncognitoUrl())
                    ) {
                        mainScreen.browserManager?.handleIncognitoTabManager(mainScreen.getIncognitoUrl())
                        mainScreen.newTab()
                    }
                }
            }
        } else {
            if (!mainScreen.isIncognito) {
                mainScreen.browserManager?.openNewTab()
                mainScreen.newTab()
            } else {
                mainScreen.setResult(10)
                mainScreen.finish()
            }
        }
    }



    /**
     * Does nothing when the fragment has no view yet.
     */
    fun loadAds() {
        view?.let { loadAds(it) }
    }

    /**
     * Switches the list between normal (false) and incognito (true): it recolors the toolbar and
     * counter, then reloads the adapter from the view model. The recycled pool is cleared first so
     * that holders bound under the previous mode are not reused.
     */
    fun notifyDataFromTab(tabModeFlag: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.flHoldForTab)?.recycledViewPool?.clear()
        this.tabModeFlag = tabModeFlag
        if (tabModeFlag) {
            val changeColor = requireView().findViewById<ImageView>(R.id.newTabIncognito)
            changeColor?.setColorFilter(ContextCompat.getColor(context!!, R.color.startcolor_2), PorterDuff.Mode.SRC_IN)
            val tabCount = requireView().findViewById<TextView>(R.id.tab_count)
            tabCount?.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.material_gray_600)
            requireView().findViewById<TextView>(R.id.tab_count)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.material_gray_600))

            // The dark styling is skipped only when night mode is on and the activity is not
            // incognito. Because of short-circuiting, the isIncognito check is evaluated only in
            // night mode.
            if (!ThemeUtils.checkNightMode(activity) || lMvdActivity?.isIncognito!!) {

                requireView().findViewById<RelativeLayout>(R.id.tabMainView)?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.night_mode_bg_default
                    )
                )
                activity?.setStatusBarOrNavigationKey(R.color.night_mode_bg_default)

               val newTabsView = requireView().findViewById<ImageView>(R.id.newTabsView)
               newTabsView?.setColorFilter(ContextCompat.getColor(context!!, R.color.white), PorterDuff.Mode.SRC_IN)
               val moreOptions = requireView().findViewById<ImageView>(R.id.more_options)
               moreOptions?.setColorFilter(ContextCompat.getColor(context!!, R.color.white), PorterDuff.Mode.SRC_IN)

                requireView().findViewById<TextView>(R.id.zrp_txt_title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<TextView>(R.id.zrp_txt_sub_title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                requireView().findViewById<View>(R.id.selectTab1)?.let { it1 -> ViewUtils.setVisible(it1, false) }
                requireView().findViewById<View>(R.id.selectTab2)?.let { it1 -> ViewUtils.setVisible(it1, true) }

            }
        } else {
            val changeColor = requireView().findViewById<ImageView>(R.id.newTabIncognito)
            changeColor?.setColorFilter(ContextCompat.getColor(context!!, R.color.material_gray_600), PorterDuff.Mode.SRC_IN)

           val tabCount = requireView().findViewById<TextView>(R.id.tab_count)
           tabCount?.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.startcolor_2)
           requireView().findViewById<TextView>(R.id.tab_count)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.startcolor_2))

            // The light styling is applied only outside night mode. In night mode only the
            // incognito icon and the counter change color.
            if (!ThemeUtils.checkNightMode(activity)) {
                requireView().findViewById<RelativeLayout>(R.id.tabMainView)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                activity?.setStatusBarOrNavigationKey(R.color.material_gray_400, R.color.white)

                val newTabsView = requireView().findViewById<ImageView>(R.id.newTabsView)
                newTabsView?.setColorFilter(ContextCompat.getColor(context!!, R.color.material_gray_600), PorterDuff.Mode.SRC_IN)
                val moreOptions = requireView().findViewById<ImageView>(R.id.more_options)
                moreOptions?.setColorFilter(ContextCompat.getColor(context!!, R.color.material_gray_600), PorterDuff.Mode.SRC_IN)

                requireView().findViewById<TextView>(R.id.zrp_txt_title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.material_gray_600))
                requireView().findViewById<TextView>(R.id.zrp_txt_sub_title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.material_gray_600))

                requireView().findViewById<View>(R.id.selectTab1)?.let { it1 -> ViewUtils.setVisible(it1, true) }
                requireView().findViewById<View>(R.id.selectTab2)?.let { it1 -> ViewUtils.setVisible(it1, false) }

            }

        }

        // The view model is observed only while the fragment is attached. Each call starts another
        // observation of fetchAll for the chosen mode, and every emission clears the pool and
        // replaces the adapter's list.
        if (!isAdded) {
            return
        }
        mTabViewModel?.fetchAll(tabModeFlag)?.observe(this) {
            requireView().findViewById<RecyclerView>(R.id.flHoldForTab)?.recycledViewPool?.clear()
            allWebViewAdapter?.updateList(tabModeFlag, it)
        }
    }

    /**
     * Passes the position and list straight to the adapter after clearing the recycled pool.
     */
    fun notifyDataFromTab(pos: Int, tablist: MutableList<TabModal>?) {
        requireView().findViewById<RecyclerView>(R.id.flHoldForTab)?.recycledViewPool?.clear()
        allWebViewAdapter?.updateList(pos, tablist)

    }

    /**
     * A new menu is built on each click. Every item returns true to consume the click, and the
     * returned PopupMenu is not used by the caller in intView.
     */
    private fun showPopup(view: View): PopupMenu {
        val popup = PopupMenu(view.context, view)
        popup.menu.add(getString(R.string.new_tab)).setOnMenuItemClickListener {
            openTab(false)
            return@setOnMenuItemClickListener true
        }
        popup.menu.add(getString(R.string.incognito_tab)).setOnMenuItemClickListener {
            openTab(true)
            return@setOnMenuItemClickListener true
        }
        popup.menu.add(getString(R.string.clear_browser_history)).setOnMenuItemClickListener {
            clearBrowserHistory()
            return@setOnMenuItemClickListener true
        }

        popup.menu.add(getString(R.string.close_all_tabs)).setOnMenuItemClickListener {
            closeAllTabs()
            return@setOnMenuItemClickListener true
        }
        popup.menu.add(getString(R.string.settings)).setOnMenuItemClickListener {
            kotlin.runCatching {
                val intent = Intent(activity, DownloaderSettingsScreen::class.java)
                // The result is delivered to the activity, whose RESULT_OK for this code restarts it. Any
                // failure to start the screen is swallowed by runCatching.
                activity?.startActivityForResult(intent, RocksDownloaderMainScreen.RESTART_REQUEST_CODE)
            }
            return@setOnMenuItemClickListener true
        }

        popup.menu.add(getString(R.string.select_tabs)).setOnMenuItemClickListener {
            // Marks the latest tab as selected and then enters multi-select, so the delete action
            // has at least that tab to work on.
            allWebViewAdapter?.selectLatestItem()
            activeTab()
            return@setOnMenuItemClickListener true
        }


        popup.show()

        return popup

    }

    /**
     * Observes the current mode's list and asks for confirmation only when the list is non-empty.
     * Otherwise it shows a message sheet.
     */
    private fun closeAllTabs() {
        if (!isAdded) {
            return
        }
        mTabViewModel?.fetchAll(tabModeFlag)?.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                BottomSheetUtility.clearAllTab(lMvdActivity) {
                    // In an incognito activity, closing the normal list ends the screen with
                    // result 30. In a normal activity, clearAll empties the normal list. Any other
                    // combination deletes the incognito tabs through TabQueue.
                    if (lMvdActivity?.isIncognito!! && !tabModeFlag) {
                        activity?.setResult(30)
                        activity?.finish()
                    } else if (lMvdActivity?.isIncognito?.not()!! && !tabModeFlag) {
                        if (isAdded) {
                            // After the tabs are cleared, the grid is emptied, the counter is set
                            // to "0", and the browser manager is initialized again in the
                            // activity's scope.
                            mTabViewModel?.clearAll {
                                requireView().findViewById<RecyclerView>(R.id.flHoldForTab)?.recycledViewPool?.clear()
                                allWebViewAdapter?.updateList()
                                requireView().findViewById<TextView>(R.id.tab_count)?.text = "0"
                                lMvdActivity?.lifecycleScope?.launch {
                                    lMvdActivity?.browserManager?.init()
                                }

                            }
                        }
                    } else {
                        TabQueue.deleteAllIncognitoTab(requireContext()) {
                            requireView().findViewById<RecyclerView>(R.id.flHoldForTab)?.recycledViewPool?.clear()
                            allWebViewAdapter?.updateList()
                            requireView().findViewById<TextView>(R.id.tab_count)?.text = "0"
                            lMvdActivity?.lifecycleScope?.launch {
                                lMvdActivity?.browserManager?.init()
                            }

                        }
                    }
                }
            } else {
                BottomSheetUtility.showMessageBottomSheet(activity, "Close all tabs", "You don't have any open tabs")
            }

        }
    }

    private fun clearBrowserHistory() {
        // Without an attached activity there is nothing to confirm against, so the method returns
        // silently.
        activity ?: return
        BottomSheetUtility.showDialogConfirmBottomSheet(activity) {
            // Web storage and cookies are wiped for every tab, not just the current one. The
            // incognito screen then finishes with result 20; the main screen stays and clears the
            // history.
            lifecycleScope.launch(Dispatchers.IO) {
                WebStorage.getInstance().deleteAllData()
                CookieManager.getInstance().removeAllCookie()
                if (lMvdActivity?.isIncognitoMode == true) {
                    lMvdActivity?.setResult(20)
                    lMvdActivity?.finish()
                } else {
                    clearBrowserHistoryInBackground()
                }
            }
        }
    }

    /**
     * Returns false after it has used the back press to leave multi-select, clearing the selection
     * and restoring the three-dot icon. It returns true when multi-select was not active.
     */
    fun onBackPress(): Boolean {
        return if (allWebViewAdapter?.isActiveMultiSelectable == true){
            allWebViewAdapter?.selection?.clear()
            allWebViewAdapter?.activeMultiSelectable(false)
            requireView().findViewById<AppCompatImageView>(R.id.more_options)?.setImageResource(R.drawable.ic_more_vert_black_gay_24dp)
            false

        } else true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun clearPool() {
        // Clears the recycled pool only while the fragment is attached, so calling it at other
        // times has no effect.
        if (isAdded){
            requireView().findViewById<RecyclerView>(R.id.flHoldForTab)?.recycledViewPool?.clear()
        }
    }

    /**
     * Puts the more-options button into its delete role and turns on multi-select in the adapter.
     * The button's click handler branches on the adapter's isActiveMultiSelectable state, not on
     * the icon.
     */
    private fun activeTab(){
        requireView().findViewById<AppCompatImageView>(R.id.more_options)
            ?.setImageResource(R.drawable.baseline_delete_black_24dp)
        allWebViewAdapter?.activeMultiSelectable(true)
    }

    companion object {
        /**
         * Creates the fragment with no arguments. All state is set up later in onActivityCreated.
         */
        fun newInstance(): AllOpenTabFragment {
            return AllOpenTabFragment()
        }
    }
}
