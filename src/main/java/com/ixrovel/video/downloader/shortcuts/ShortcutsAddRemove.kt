/*
 * Lets the user move shortcut sites between two RecyclerViews and save the result. The remove list
 * (R.id.removeApp) is filled from viewModel.allAdded, and the add list (R.id.addApp) is filled
 * from allRemoveItem. Clicking an icon in one adapter moves that site into the other adapter, and
 * builds that adapter first if its LiveData has not delivered yet. The done text, the back icon,
 * system back and the rearrange icon all run saveDataDoneClick, which stores every site of both
 * adapters with the matching tag and then finishes the activity.
 */
package com.ixrovel.video.downloader.shortcuts

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.GlobalContextWrapper
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.RecommendedLinkViewModel
import com.ixrovel.video.downloader.Site
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShortcutsAddRemove : BaseActivityParent() {
    private lateinit var removeItemAdapter: RemoveItemAdapter
    private val removeItemList: MutableList<Site> = ArrayList()
    private val addItemList: MutableList<Site> = ArrayList()
    private lateinit var addItemAdapter: AddItemAdapter

    /**
     * Created on first access in fetchSocialItemsData, after setContentView, and scoped to this
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RecommendedLinkViewModel::class.java]
    }

    private fun fetchSocialItemsData() {
        // Each emission replaces removeItemAdapter with a new adapter built from the emitted list,
        // so moves made before a later emission are lost from that view.
        viewModel.allAdded.observe(this) {
            it?.let {
                removeItemAdapter = RemoveItemAdapter(it) { site -> onClickRemoveShortcutIcon(site) }
                findViewById<RecyclerView>(R.id.removeApp)?.adapter = removeItemAdapter
            }
        }
    }


    private fun loadAddAdapter(list: MutableList<Site>) {
        findViewById<RecyclerView>(R.id.addApp)?.setHasFixedSize(true)
        addItemAdapter = AddItemAdapter(list) { site -> onClickAddShortcutIcon(site) }
        findViewById<RecyclerView>(R.id.addApp)?.adapter = addItemAdapter
    }

    private fun loadAddIconLinkAdapter() {
        viewModel.allRemoveItem.observe(this) {
            if (it == null || it.isNotEmpty()) {
                loadAddAdapter(it)
            }
        }
    }

    /*Moves a site from the add list to the remove list*/
    private fun onClickAddShortcutIcon(site: Site) {
        removeItemList.add(site)
        addItemAdapter.removeInAdapter(site)
        // allAdded may not have emitted yet, so the first moved site creates the remove adapter
        // with itself as its only item.
        if (::removeItemAdapter.isInitialized) {
            removeItemAdapter.addInAdapter(site)
        } else {
            removeItemAdapter = RemoveItemAdapter(mutableListOf(site)) { s -> onClickRemoveShortcutIcon(s) }
            findViewById<RecyclerView>(R.id.removeApp)?.adapter = removeItemAdapter
        }
    }


    /*Moves a site from the remove list to the add list*/
    private fun onClickRemoveShortcutIcon(site: Site) {
        addItemList.add(site)
        if (::addItemAdapter.isInitialized){
            addItemAdapter.addInAdapter(site)
        }else{
            loadAddAdapter(mutableListOf(site))
        }
        // This handler is only passed to RemoveItemAdapter instances, so removeItemAdapter is
        // already set when it runs.
        removeItemAdapter.removeInAdapter(site)
    }

    //Open re-Arrange activity
    private fun openRearrangeActivity() {
        findViewById<ImageView>(R.id.arrange_item)?.setOnClickListener {
            // The save runs asynchronously, so RearrangeActivity is started here before the
            // coroutine later finishes this activity on the main thread.
            saveDataDoneClick()
            val intent = Intent(this, RearrangeActivity::class.java)
            startActivity(intent)
        }
    }

    private fun saveDataDoneClick() {
        // Database writes run on the IO dispatcher, and finish is switched back to Main; if
        // anything throws, the catch absorbs it and the activity stays open.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // When the context or database is missing, dao is null, the inserts are skipped
                // through ?. and the activity still finishes.
                val dao =
                    GlobalContextWrapper.context?.let {
                        ShortcutElementsDatabase.getInstance(it)?.downloaderItemDao
                    }
                if (::addItemAdapter.isInitialized) {
                    addItemAdapter.sites?.forEach { site ->
                        site.tag = ShortcutsUtils.Tag.AddDataTag
                        dao?.insert(site.siteToEntity())
                    }
                }

                if (::removeItemAdapter.isInitialized) {
                    removeItemAdapter.sites.forEach { site ->
                        site.tag = ShortcutsUtils.Tag.RemoveDataTag
                        dao?.insert(site.siteToEntity())
                    }
                }
                withContext(Dispatchers.Main) {
                    finish()
                }
            } catch (e: Throwable) {
            }
        }

    }

    /**
     * Does not call super, so back closes the activity only once the save coroutine calls finish.
     */
    override fun onBackPressed() {
        saveDataDoneClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the chosen theme applies when the layout is inflated.
        ThemeUtils.onActivityCreateSetTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortcuts_add_remove)
        fetchSocialItemsData()
        openRearrangeActivity()
        loadAddIconLinkAdapter()
        findViewById<TextView>(R.id.shortcutDone)?.setOnClickListener {
            saveDataDoneClick()
        }
        findViewById<ImageView>(R.id.remove_add_back)?.setOnClickListener {
            saveDataDoneClick()
        }
        loadAds()
    }
}
