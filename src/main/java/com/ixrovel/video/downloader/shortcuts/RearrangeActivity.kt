/*
 * Lets the user drag saved Site shortcuts into a new order and stores that order when the screen
 * closes. Observing the view model's allAdded list rebuilds the adapter and the drag helper on the
 * RecyclerView. The first drag flags a change and recolours the Done button. Back, the back card
 * and Done all go through onBackPressed. It writes every site to the shortcut database on the IO
 * dispatcher and then finishes with RESULT_OK, or closes normally if nothing was dragged.
 */
package com.ixrovel.video.downloader.shortcuts

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.RecommendedLinkViewModel
import com.ixrovel.video.downloader.Site
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RearrangeActivity : BaseActivityParent(), OnStartDragListener {
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var mainAdapter: RearrangeAdapter? =null
    private var arrangeItemList:MutableList<Site> = arrayListOf()

    private val viewModel: RecommendedLinkViewModel  by lazy {
        ViewModelProvider(this)[RecommendedLinkViewModel::class.java]
    }

    private fun fetchArrangeData() {
        viewModel.allAdded.observe(this, androidx.lifecycle.Observer { list: MutableList<Site>? ->
            if (list?.isEmpty() != true) {
                if (list != null) {
                    this.arrangeItemList = list
                }
                // The adapter gets arrangeItemList itself, which is the same list reference that
                // onBackPressed later writes to the database.
                mainAdapter= RearrangeAdapter(arrangeItemList, this)

                val callback: ItemTouchHelper.Callback = EditItemTouchHelperCallback(mainAdapter)
                mItemTouchHelper = ItemTouchHelper(callback)

                mItemTouchHelper?.attachToRecyclerView( findViewById<RecyclerView>(R.id.rearrange_recyclerview))
                findViewById<RecyclerView>(R.id.rearrange_recyclerview)?.adapter=mainAdapter
            }
        })
    }
    /**
     * Despite its name, true means at least one drag has happened.
     */
    private var noItemChanged:Boolean = false
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null view holder makes the non-null assertion throw here.
        mItemTouchHelper?.startDrag(viewHolder!!);
    }

    override fun onItemDragged() {
        // The flag makes the button recolour only on the first drag of the session.
        if (!noItemChanged) {
            noItemChanged = true
            val doneButton = findViewById<Button>(R.id.done_rearrange)
            doneButton?.backgroundTintList= ContextCompat.getColorStateList(this,
                R.color.startcolor
            )
        }
    }

    private fun saveArrangeData() {
        findViewById<CardView>(R.id.back_rearrange)?.setOnClickListener {
            onBackPressed()
        }

            findViewById<Button>(R.id.done_rearrange)?.setOnClickListener{
                onBackPressed()
            }
    }
    override fun onBackPressed() {
        if (noItemChanged) {
            // Save the new order, then close with a positive result
            lifecycleScope.launch(Dispatchers.IO) {
                // runCatching swallows any database failure, so the result is still set to OK and
                // the activity still finishes.
                kotlin.runCatching {
                    val dao=ShortcutElementsDatabase.getInstance(this@RearrangeActivity)?.downloaderItemDao
                    arrangeItemList.forEach {
                        // Each site is inserted one at a time in the list's current order.
                        dao?.insert(it.siteToEntity())
                    } }
                // setResult and finish are switched back to the main thread after the IO work.
                withContext(Dispatchers.Main){
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // with it.
        ThemeUtils.onActivityCreateSetTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rearrange)
        fetchArrangeData()
        // This only wires the back card and Done button to onBackPressed, where the actual save
        // happens.
        saveArrangeData()
        loadAds()
    }
}
