/*
 * Shows a grid of saved browser tabs for either the normal or the incognito list. tabModeFlag
 * picks which list is shown, and the main screen's isIncognito() tells which mode is currently
 * open. When the two agree, taps and closes act directly on the main screen's browser manager.
 * When the list is incognito but the screen is not, the adapter hands off to IncognitoActivity;
 * otherwise it returns a result code to the caller and finishes the screen. Closing a tab deletes
 * it from the persisted TabQueue on a background thread, then refreshes the list and the saved
 * selection on the UI thread, while a multi-select mode collects tabs by generateId for the
 * caller.
 */
package com.ixrovel.video.downloader.tab

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.backGroundThread
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.loadImageForWeb
import com.ixrovel.themelibrary.extension.setStatusBarOrNavigationKey
import com.ixrovel.themelibrary.extension.visible
import com.ixrovel.themelibrary.setTint
import com.ixrovel.themelibrary.uiThread
import com.ixrovel.video.downloader.IncognitoActivity
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.RocksDownloaderMainScreen
import prefs.TabPrefs
import views.ViewUtils

/**
 * A null getList counts as an empty list. updateCallback runs when a tab is long-pressed outside
 * multi-select mode, after that tab has been put into the selection map, so the owner can react to
 * the first chosen tab.
 */
class AllWebViewAdapter(

    private val rocksDownloaderMainScreen: RocksDownloaderMainScreen,
                        var getList: MutableList<TabModal>?,
                        var tabModeFlag: Boolean=false,
    val updateCallback: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, rows show a selection circle instead of the close button, and taps and long
     * presses toggle membership in the selection map instead of switching tabs.
     */
    var isActiveMultiSelectable: Boolean=false
    private val ADD_TAB_BUTTON=1;
    private var TAB_VIEW = 0
    /**
     * Selected index for a list that does not match the screen's open mode. updateList(Boolean,
     * ...) loads it from TabPrefs, and closeWindowHideView adjusts it when a tab closes.
     */
    private var lastSelected = 0


    /**
     * Keyed by generateId, so adding the same tab twice keeps one entry, and selectableKey can
     * remove it by the same key.
     */
    private val _selectedHasMap = mutableMapOf<String, TabModal>()

    override fun getItemCount(): Int {
        return getList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return TAB_VIEW
    }

    /**
     * Hands out the live map rather than a copy, so entries a caller removes are gone on the next
     * bind.
     */
    val selection: MutableMap<String, TabModal> get() {
        return _selectedHasMap
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Tracing the branches below, the gray styling is used exactly when tabModeFlag is true:
        // either the list is visible with an incognito screen, or it is hidden with a normal
        // screen. The white styling with startcolor is used otherwise.
        if (holder is NewTabButtonHolder) {
            val view = holder.itemView

            var isSelected = visibleWindowTab
            if (isSelected) {
                if (rocksDownloaderMainScreen.isIncognito()) {
                    view.findViewById<View>(R.id.selectBackground)
                        ?.setBackgroundResource(R.drawable.selected_tab_background_gay)
                    view.findViewById<ImageView>(R.id.iconAdd)?.setColorFilter(
                        ContextCompat.getColor(
                            view.context, R.color.material_gray_600
                        ), PorterDuff.Mode.SRC_ATOP
                    )

                    view.findViewById<TextView>(R.id.textNewTab)?.setTextColor(
                        ContextCompat.getColor(
                            view.context, R.color.material_gray_600
                        )
                    )
                    (view as? CardView)?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            view.context, R.color.night_mode_bg_default
                        )
                    )
                } else {
                    view.findViewById<View>(R.id.selectBackground)
                        ?.setBackgroundResource(R.drawable.selected_tab_background)
                    view.findViewById<ImageView>(R.id.iconAdd)?.setColorFilter(
                        ContextCompat.getColor(
                            view.context, R.color.startcolor
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                    view.findViewById<TextView>(R.id.textNewTab)?.setTextColor(
                        ContextCompat.getColor(
                            view.context, R.color.startcolor
                        )
                    )
                    (view as? CardView)?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            view.context, R.color.white
                        )
                    )
                }


            } else if (!visibleWindowTab && tabModeFlag) {
                view.findViewById<View>(R.id.selectBackground)
                    ?.setBackgroundResource(R.drawable.selected_tab_background_gay)
                view.findViewById<ImageView>(R.id.iconAdd)?.setColorFilter(
                    ContextCompat.getColor(
                        view.context, R.color.material_gray_600
                    ), PorterDuff.Mode.SRC_ATOP
                )

                view.findViewById<TextView>(R.id.textNewTab)?.setTextColor(
                    ContextCompat.getColor(
                        view.context, R.color.material_gray_600
                    )
                )
                (view as? CardView)?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        view.context, R.color.night_mode_bg_default
                    )
                )
            } else {
                view.findViewById<View>(R.id.selectBackground)
                    ?.setBackgroundResource(R.drawable.selected_tab_background)
                view.findViewById<ImageView>(R.id.iconAdd)?.setColorFilter(
                    ContextCompat.getColor(
                        view.context, R.color.startcolor
                    ), PorterDuff.Mode.SRC_ATOP
                )

                view.findViewById<TextView>(R.id.textNewTab)?.setTextColor(
                    ContextCompat.getColor(
                        view.context, R.color.startcolor
                    )
                )
                (view as? CardView)?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        view.context, R.color.white
                    )
                )
            }
        } else if (holder is AllWebViewHolder) {
            // RecyclerView binds only positions below getItemCount, so get stays within the list
            // here.
            val item = getList?.get(position)

            if (item != null) {
                val view = holder.itemView

                // Outside multi-select, the highlight follows the main screen's selectorTab when
                // this list matches the open mode, or lastSelected otherwise. setTab clamps both
                // to the last tab. In multi-select the highlight follows membership in the
                // selection map.
                if (!isActiveMultiSelectable) {
                    if (visibleWindowTab) {
                        selectableBg(holder, setTab(rocksDownloaderMainScreen.selectorTab, position))
                    } else {
                        selectableBg(holder, setTab(lastSelected, position))
                    }
                } else {

                    selectableBg(holder, _selectedHasMap.containsKey(item.generateId))

                }

                if (item.incognito) {
                    view.findViewById<AppCompatImageView>(R.id.favIcon)?.setImageResource(R.drawable.ic_incognito);
                } else {
                    view.findViewById<AppCompatImageView>(R.id.favIcon)?.setImageResource(R.drawable.ic_internet);
                }

                // A preview loads only for tabs that have a non-empty image path.
                if (!TextUtils.isEmpty(item.imagePath)) {
                    view.findViewById<ShapeableImageView>(R.id.rvWebView)
                        ?.loadImageForWeb(item.imagePath)
                }
                view.findViewById<TextView>(R.id.windowTitle)?.text = item.title


                // In multi-select, a long press toggles this tab and redraws its row. Otherwise it
                // seeds the selection with this tab and lets the owner react through
                // updateCallback. Returning false leaves the long-click event unconsumed.
                holder.itemView.setOnLongClickListener {

                    if(isActiveMultiSelectable)
                    {
                        selectableKey(item)
                        // adapterPosition is read when the click happens, so the redraw targets
                        // the row's current position even if items moved after binding.
                        notifyItemChanged(holder.adapterPosition)
                    }
                    else
                    {
                        _selectedHasMap[item.generateId] = item
                        updateCallback()
                    }
                    return@setOnLongClickListener false
                }

                // The circle and the close button swap places, so a close tap cannot happen while
                // tabs are being picked.
                if (isActiveMultiSelectable) {
                    view.findViewById<AppCompatImageView>(R.id.selectable)?.visible()
                    ViewUtils.hide(view.findViewById<AppCompatImageView>(R.id.closeWindow))
                    selectable(view.findViewById<AppCompatImageView>(R.id.selectable)!!, item)
                } else {
                    view.findViewById<AppCompatImageView>(R.id.selectable)?.gone()
                    view.findViewById<AppCompatImageView>(R.id.closeWindow)?.visible()

                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TAB_VIEW) {
            AllWebViewHolder.from(parent, object :
                AllWebViewHolder.OnAllWebViewListener {

                // A close goes through the browser manager when the list matches the open mode.
                // Otherwise it takes the TabQueue-only path that tracks lastSelected.
                override fun onCloseWindow(pos: Int?) {

                    if (visibleWindowTab) {
                        closeWindow(pos)
                    } else {
                        closeWindowHideView(pos)
                    }
                }

                // In multi-select a tap only toggles the tab. getOrNull skips an index that no
                // longer exists in the list.
                override fun switchWindow(index: Int) {
                    if (isActiveMultiSelectable) {
                        getList?.getOrNull(index)?.let {
                            selectableKey(it)
                            notifyItemChanged(index)
                        }
                        return
                    }

                    switchTab(index)
                }

            })
        }
        else {
            // The new-tab button follows the same three modes as switchTab. With a matching list
            // it opens a normal or incognito window and calls newTab. With an incognito list shown
            // on a normal screen it launches IncognitoActivity. Otherwise it finishes with result
            // code 10 for the caller to handle.
            NewTabButtonHolder.from(parent) {



                if (visibleWindowTab) {
                    if (rocksDownloaderMainScreen.isIncognito()) {
                        rocksDownloaderMainScreen.plusIncognitoWindow()
                        rocksDownloaderMainScreen.newTab()
                    } else {
                        rocksDownloaderMainScreen.getBrowserManager().openNewTab()
                        rocksDownloaderMainScreen.newTab()
                    }
                } else if (!visibleWindowTab && tabModeFlag) {
                    // The gray-and-white status bar colors are applied only when night mode is
                    // off, before the incognito screen opens.
                    if (!ThemeUtils.checkNightMode(rocksDownloaderMainScreen)) {
                        rocksDownloaderMainScreen.setStatusBarOrNavigationKey(
                            R.color.material_gray_400, R.color.white
                        )
                    }
                    rocksDownloaderMainScreen.newTab()

                    // The fingerprint flag comes from the "settings" preferences and defaults to
                    // true when it was never stored.
                    val fingerPrint = rocksDownloaderMainScreen.getSharedPreferences(
                        "settings", Context.MODE_PRIVATE
                    ).getBoolean(rocksDownloaderMainScreen.getString(R.string.finger_print), true)
                    IncognitoActivity.openIncognito(rocksDownloaderMainScreen, fingerPrint)
                } else {
                    rocksDownloaderMainScreen.setResult(10)
                    rocksDownloaderMainScreen.finish()
                }
            }
        }
    }

    /**
     * A full refresh is needed because every row swaps its close button for the selection circle
     * or back.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun activeMultiSelectable(isActiveMultiSelectable: Boolean) {
        this.isActiveMultiSelectable = isActiveMultiSelectable
        notifyDataSetChanged()
    }

    /**
     * Seeds the selection with the tab the highlight would pick. If the stored index is past the
     * list's end, getOrNull gives null and nothing is added, whereas setTab would highlight the
     * last tab.
     */
    fun selectLatestItem() {

        val modal = if (visibleWindowTab) {
            getList?.getOrNull(rocksDownloaderMainScreen.selectorTab)
        } else {
            getList?.getOrNull(lastSelected)
        }

        if (modal != null) {
            _selectedHasMap[modal.generateId] = modal

        }

    }

    /**
     * Switching lists reloads lastSelected for the chosen mode from TabPrefs before the redraw, so
     * the highlight matches that mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(tabModeFlag: Boolean, getList: MutableList<TabModal>?) {
        this.tabModeFlag = tabModeFlag
        this.getList = getList
        lastSelected = TabPrefs.getLastSelectedTab(rocksDownloaderMainScreen, tabModeFlag)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateNewList(getList: MutableList<TabModal>?) {
        this.getList = getList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(getList: MutableList<TabModal>? = null) {
        this.getList = getList
        notifyDataSetChanged()
    }

    /**
     * This call does nothing unless the list matches the open mode. When it does run, it replaces
     * the list but redraws only the given row.
     */
    fun updateList(position: Int, getList: MutableList<TabModal>?) {
        if (visibleWindowTab) {
            this.getList = getList
            notifyItemChanged(position)
        }
    }

    /**
     * Runs only when the main screen returns a browser manager.
     */
    private fun closeWindow(pos: Int?) {

        if (rocksDownloaderMainScreen.getBrowserManager() != null) {

            backGroundThread {

                try {

                    // Read before either adjustment below, and this value is the one saved to
                    // TabPrefs on the UI thread.
                    val index = rocksDownloaderMainScreen.selectorTab

                    // Steps the selection back one when the closed tab is the selected last tab;
                    // for example, 4 tabs, selectorTab 3 and pos 3 give 2. It also steps back when
                    // selectorTab already equals the size; for example, selectorTab 4 with 4 tabs
                    // gives 3.
                    if (pos != null && rocksDownloaderMainScreen.selectorTab == pos && getList?.size!! - 1 == pos) {
                        rocksDownloaderMainScreen.selectorTab = index - 1
                    } else if (getList?.size == rocksDownloaderMainScreen.selectorTab) {
                        rocksDownloaderMainScreen.selectorTab = index - 1
                    }

                    val delQueue = TabQueue.load(rocksDownloaderMainScreen)
                    // The delete happens only for a pos inside the list, and the queue is saved
                    // either way.
                    if (getList?.size!! > pos!! && pos > -1) {
                        delQueue.delete(getList?.get(pos)!!)
                    }
                    delQueue.save(rocksDownloaderMainScreen)
                    // The browser manager's list is replaced by the stored tabs for the open mode,
                    // and the UI refresh below then reads from it.
                    rocksDownloaderMainScreen.getBrowserManager().tabModalList =
                        delQueue.getList(rocksDownloaderMainScreen.isIncognito())

                    uiThread {
                        TabPrefs.saveSelectedTab(
                            rocksDownloaderMainScreen,
                            rocksDownloaderMainScreen.isIncognito(),
                            index
                        )
                        // The fragment's pool is cleared before the list is replaced, and both
                        // happen on the UI thread.
                        rocksDownloaderMainScreen.allOpenTabFragment?.clearPool()
                        updateList(
                            rocksDownloaderMainScreen.getBrowserManager().getAllTabInQueue()
                        );
                    }

                } catch (e: Throwable) {
                    // A failed close leaves the tabs as they were.
                }
            }
        }
    }

    /**
     * Same adjustment as closeWindow, but applied to lastSelected and done on the calling thread
     * before the background work starts. For example, 3 tabs, lastSelected 2 and pos 2 give 1.
     */
    private fun closeWindowHideView(pos: Int?) {

        if (pos != null && lastSelected == pos && getList?.size!! - 1 == pos) {
            lastSelected -= 1
        } else if (getList?.size == lastSelected) {
            lastSelected -= 1
        }



        backGroundThread {

            val delQueue = TabQueue.load(rocksDownloaderMainScreen)
            if (getList?.size!! > pos!! && pos > -1) {
                delQueue.delete(getList?.get(pos)!!)
            }
            delQueue.save(rocksDownloaderMainScreen)
            // Re-reads the tabs for the mode this list shows, which differs from the screen's mode
            // on this path.
            val listOfTab: MutableList<TabModal> = delQueue.getList(tabModeFlag)
            uiThread {

                rocksDownloaderMainScreen.allOpenTabFragment?.clearPool()
                updateList(listOfTab);
                // Saved under tabModeFlag, so the next updateList(Boolean, ...) for this mode
                // reloads the adjusted index.
                TabPrefs.saveSelectedTab(rocksDownloaderMainScreen, tabModeFlag, lastSelected)


            }


        }
    }

    /**
     * True when the list's mode matches the open screen: tabModeFlag false with a normal screen,
     * or true with an incognito screen. For example, tabModeFlag true with a normal screen gives
     * false.
     */
    private val visibleWindowTab: Boolean
        get() {
            return !tabModeFlag && !rocksDownloaderMainScreen.isIncognito() || tabModeFlag && rocksDownloaderMainScreen.isIncognito()
        }


    /**
     * Shows the filled circle only when the tab's generateId is in the selection map.
     */
    private fun selectable(view: ImageView, item: TabModal) {
        if (_selectedHasMap.containsKey(item.generateId)) {
            view.setImageResource(R.drawable.circle_tab_selected)
        } else {
            view.setImageResource(R.drawable.circle_tab_un_selected)
        }
    }

    /**
     * Selected rows get the selected background with white icon, close button and title. Other
     * rows get the alternate background with gray_505050.
     */
    private fun selectableBg(holder: AllWebViewHolder, selected: Boolean) {
        if (selected) {
            holder.itemView.findViewById<View>(R.id.selectBackground)
                ?.setBackgroundResource(R.drawable.selected_tab_background)
            setTint(holder.itemView.findViewById<AppCompatImageView>(R.id.favIcon), R.color.white)
            setTint(holder.itemView.findViewById<AppCompatImageView>(R.id.closeWindow), R.color.white)
            holder.itemView.findViewById<TextView>(R.id.windowTitle)
                ?.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        } else {
            holder.itemView.findViewById<View>(R.id.selectBackground)
                ?.setBackgroundResource(R.drawable.selected_tab_background_gay)
            setTint(holder.itemView.findViewById<AppCompatImageView>(R.id.favIcon), R.color.gray_505050)
            setTint(holder.itemView.findViewById<AppCompatImageView>(R.id.closeWindow), R.color.gray_505050)
            holder.itemView.findViewById<TextView>(R.id.windowTitle)
                ?.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gray_505050))
        }
    }

    /**
     * Toggles membership, so calling it twice for the same generateId leaves the map as it was.
     */
    private fun selectableKey(item: TabModal) {
        if (_selectedHasMap.containsKey(item.generateId)) {
            _selectedHasMap.remove(item.generateId)
        } else {
            _selectedHasMap[item.generateId] = item
        }
    }


    // When the saved index lies at or past the end of the list, the last tab counts as selected.
    private fun setTab(index: Int, position: Int): Boolean {

        // Worked cases: with index 5 and 3 tabs, 3 lies in 1..5, so position 2 is highlighted.
        // With index 2 and 5 tabs, 5 lies outside 1..2, so position 2 is highlighted. With index 0
        // the range 1..0 is empty, so only position 0 is highlighted.
        val range = 1..index
        return if(!range.contains(getList?.size!!)){
            index == position
        }
        else{
            (getList!!.size - 1) == position
        }
    }


    /**
     * A matching list switches windows in place. An incognito list on a normal screen saves the
     * incognito selection and opens IncognitoActivity at that index. Otherwise the choice goes
     * back to the caller.
     */
    private fun switchTab(index:Int){

        if (visibleWindowTab) {
            switchWindow(index)
        } else if (!visibleWindowTab && tabModeFlag) {
            if (!ThemeUtils.checkNightMode(rocksDownloaderMainScreen)) {
                rocksDownloaderMainScreen.setStatusBarOrNavigationKey(
                    R.color.material_gray_400, R.color.white
                )
            }


            TabPrefs.saveSelectedTab(rocksDownloaderMainScreen, true, index)
            // The main screen returns to its browser view before IncognitoActivity is launched.
            rocksDownloaderMainScreen.showHome()
            rocksDownloaderMainScreen.browserClick()

            IncognitoActivity.openIncognito(rocksDownloaderMainScreen, index)

        } else {
            // Returns result code 20 with the index and the tab's generateId, and saves the
            // selection under the normal mode before finishing.
            val intent = Intent()
            intent.putExtra("index", index)
            val item = getList?.get(index)
            intent.putExtra("gid", item?.generateId)
            rocksDownloaderMainScreen.setResult(20, intent)
            TabPrefs.saveSelectedTab(rocksDownloaderMainScreen, false, index)
            rocksDownloaderMainScreen.finish()
        }
    }
    /**
     * Opens the chosen tab through the browser manager, then records it both as selectorTab and in
     * TabPrefs before showing the browser. An index outside the list throws at get and lands in
     * the catch, so no later step runs.
     */
    private fun switchWindow(selectorTab: Int) {

        try {
            val adpTab = rocksDownloaderMainScreen.getBrowserManager()
            adpTab.newWindowFormList(getList?.get(selectorTab))
            rocksDownloaderMainScreen.selectorTab = selectorTab
            TabPrefs.saveSelectedTab(
                rocksDownloaderMainScreen, rocksDownloaderMainScreen.isIncognito(), selectorTab
            )
            rocksDownloaderMainScreen.showHome()
            rocksDownloaderMainScreen.browserClick()
        } catch (e: Throwable) {
            // A failed switch keeps the current window.
        }


    }

}
