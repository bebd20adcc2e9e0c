/*
 * Shows status videos in a grid, lets the user save one into a local statuses folder, and keeps a
 * menu badge with the number of saved videos. onActivityCreated reads the column count from
 * preferences in a coroutine, installs a GridLayoutManager and then calls fetchVideoList. The
 * observer in fetchVideoList sorts a copy of each emitted list, stores it in the view model and
 * flags entries already present in the saved folder. The adapter is then created or refreshed on
 * the UI thread. Saving runs SaveStatusTask, whose callback bumps statusCount and rebuilds the
 * menu so the badge shows the new number.
 */
package com.ixrovel.music.statussaver

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.PreferencesManager
import com.velvodor.fenster.model.RootHelper
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.music.fragments.VideolistViewModel
import com.ixrovel.music.videoplayer.VideoActivity
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.ad.LoadLargeNativeAd
import com.ixrovel.themelibrary.dbstorage.StorageUtils
import com.ixrovel.themelibrary.extension.executeOnBackGroundThread
import com.ixrovel.themelibrary.extension.executeOnUiThread
import com.ixrovel.themelibrary.isR
import com.ixrovel.themelibrary.logException
import com.ixrovel.themelibrary.uiThread
import com.ixrovel.themelibrary.ui.AppProgressDialog
import java.util.Collections
import java.util.LinkedList
import kotlinx.coroutines.launch
import com.ixrovel.video.downloader.R
import savestatus.SaveStatusListener
import savestatus.SaveStatusTask
import utils.FileSortComparator
import toast.ToastUtils
import app.videolist.OnSaveClickListener
import app.videolist.VideoListAdapter

/**
 * The host context must implement OnFragmentInteractionListener, because onAttach throws
 * otherwise; the adapter reports save clicks to this class, and SaveStatusTask reports finished
 * saves to it.
 */
class StatusSaverVideoFragement : Fragment(), OnSaveClickListener, SaveStatusListener {
    private var listener: OnFragmentInteractionListener? = null
    private var viewModel: VideolistViewModel? = null
    private var adapter: VideoListAdapter? = null
    /**
     * Column count, 2 or 3, read from the "GRID_KEY" preference with a default of 2; the span
     * lookup and the adapter both read it, so every place that changes it must also rebuild the
     * layout manager.
     */
    private var spanCount = 2
    private var progressDialog: AppProgressDialog? = null
    /**
     * Number of videos in the saved folder, set by a rescan in markSavedStatuses and raised by one
     * after each successful save.
     */
    private var statusCount = 0
    /**
     * Lazy so requireContext is called only on first use, which happens in coroutines started
     * after the fragment is attached.
     */
    private val advancedSharedPreferencesManager: Lazy<PreferencesManager> = lazy {
        PreferencesManager.getInstance(requireContext())
    }

    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VideolistViewModel::class.java)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_status_saver_video, container, false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout manager is built only after getAsync returns, so the first grid already uses
        // the stored column count, and the load starts after that.
        this@StatusSaverVideoFragement.lifecycleScope.launch {
            spanCount = advancedSharedPreferencesManager.value.getAsync("GRID_KEY", 2)
            val rView = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            rView.setLayoutManager(createGridLayoutManager(requireContext()))
            fetchVideoList()
        }
        
        setHasOptionsMenu(true)
        
        
        val openWhatsapp = view?.findViewById<TextView>(R.id.open_whatsapp)
        openWhatsapp?.setOnClickListener {
            openWhatsApp()
        }
        
        try {
            (view?.findViewById(R.id.empty_image) as? AppCompatImageView)?.setImageResource(R.drawable.empty_status)
        } catch (e: Throwable) {
        }
        try {
            // The native ad is requested only when the device is online, and any error is
            // swallowed so a failed ad cannot break the screen.
            if (ThemeUtils.isDeviceOnline(context)) {
                LoadLargeNativeAd(activity).inflateAddLayout(view?.findViewById<FrameLayout>(R.id.ad_container), R.layout.native_ad_layout)
            }
        } catch (e: Throwable) {
        }
    }
    
    /**
     * Any returning activity reloads the list, both the saved-statuses screen (request 2001) and
     * the WhatsApp launch (request 34), so added or removed statuses appear.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            fetchVideoList()
        } catch (e: Exception) {
        }
    }
    
    /**
     * Runs again after each invalidateOptionsMenu, so badgeView is re-fetched from the new action
     * view and updateBadge reapplies statusCount.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        try {
            inflater.inflate(R.menu.status_saver_menu, menu)
            val menuItem = menu.findItem(R.id.action_saved_status)
            val actionView = menuItem.actionView
            badgeView = actionView?.findViewById(R.id.badge_count)
            updateBadge()
            // The icon is set after the preference read finishes, so it shows the stored column
            // count: the three-column icon for 3 and the two-column icon otherwise.
            this@StatusSaverVideoFragement.lifecycleScope.launch {
                val item = menu.findItem(R.id.action_grid)
                spanCount = advancedSharedPreferencesManager.value.getAsync("GRID_KEY", 2)
                if (spanCount == 3) {
                    item.setIcon(R.drawable.ic_grid_three)
                } else {
                    item.setIcon(R.drawable.ic_grid_two)
                }
                
            }
            // The custom action view takes the tap itself, so the click is forwarded by hand to
            // onOptionsItemSelected to open the saved statuses.
            actionView?.setOnClickListener {
                onOptionsItemSelected(menuItem)
            }
        } catch (e: Resources.NotFoundException) {
        }
        
    }
    
    /**
     * The single video is wrapped in a one-item list because SaveStatusTask takes a list, and this
     * fragment is passed as the listener that gets onSavedInLocalStorage.
     */
    override fun onSaveClick(videoFileInfo: VideoFileInfo) {
        val dirPath = StorageUtils.getStatusesStorageDirNew(context).path
        val arrayList =  arrayListOf<VideoFileInfo>()
        arrayList.add(videoFileInfo)
        //Save video from source to dest
        val a = SaveStatusTask(requireActivity(), dirPath, arrayList, this)
        // The thread-pool executor lets several saves run at once instead of queueing on the
        // serial AsyncTask executor.
        a.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
    
    
    interface OnFragmentInteractionListener {
    }
    
    companion object {
        fun createInstance(): StatusSaverVideoFragement {
            val fragment = StatusSaverVideoFragement()
            return fragment
        }
    }
    
    /**
     * Called on a background thread. It reads the saved folder, stores its size in statusCount and
     * flags each loaded video whose file_name matches a saved file. Example: loaded a.mp4 and
     * b.mp4 with only b.mp4 saved gives a count of 1, and only b is flagged.
     */
    private fun markSavedStatuses() {
        
        val statusDirPath = StorageUtils.getStatusesStorageDirNew(context)?.path
        val savedVideoInfoList = RootHelper.getVideoFilesListFromFolderPath(context, statusDirPath)
        statusCount = savedVideoInfoList.size
        updateBadge()
        
        // The !! throws if the view model or its list is null; the caller sets the list just
        // before this call.
        viewModel?.getVideoList()!!.iterator().forEach {
            for (savedInfo in savedVideoInfoList) {
                // Kotlin's nullable equals treats two null names as equal, so a saved entry
                // without a name matches a video without one.
                if (savedInfo?.file_name.equals(it.file_name)) {
                    it.isSavedInStatus = true
                    break
                }
            }
        }
        
    }
    
    /**
     * Shows the progress dialog, then observes the source with viewLifecycleOwner, so the observer
     * is removed when the view is destroyed.
     */
    private fun fetchVideoList() {
        
        val playerObserver = Observer<List<VideoFileInfo>>
        {
            // The dialog is hidden on every emission, whether or not the list is empty.
            hideProgressDialog()
            if (!it.isNullOrEmpty()) {
                // Copying, sorting, the folder scan and the flagging all run off the main thread;
                // only the view changes are posted back.
                executeOnBackGroundThread {
                    
                    // The sort works on its own copy of the observed list, and the view model gets
                    // that sorted copy.
                    val sortedList = LinkedList(it)
                    sortVideoList(sortedList)
                    viewModel?.setVideoList(sortedList)
                    // The display list is set to the same sorted list that getVideoList returns.
                    viewModel?.setDisplayList(viewModel?.getVideoList())
                    markSavedStatuses()
                    executeOnUiThread {
                        try {
                            view?.findViewById<ScrollView>(R.id.empty_view)?.setVisibility(View.GONE)
                            view?.findViewById<RecyclerView>(R.id.recycler_view)?.setVisibility(View.VISIBLE)
                            // The adapter is created on the first non-empty result with the
                            // current spanCount; later results only replace its data.
                            if (adapter != null) {
                                adapter?.updateData(viewModel?.getVideoList())
                            } else {
                                adapter = VideoListAdapter(requireActivity(), spanCount, this)
                                view?.findViewById<RecyclerView>(R.id.recycler_view)?.setAdapter(adapter)
                                adapter?.updateData(viewModel?.getVideoList())
                            }
                        } catch (ignored: Throwable) {
                        }
                        
                    }
                }
            }
            // An empty or null result shows the empty view directly on the observer's thread and
            // hides the grid.
            if (it == null || it.isNullOrEmpty())
            {
                requireView().findViewById<ScrollView>(R.id.empty_view)!!.setVisibility(View.VISIBLE)
                requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.setVisibility(View.GONE)
            }
            
            
        }
        showProgressDialog()
        // When isR() is true, the data comes from getStatusVideoData with a path relative to
        // shared storage; otherwise loadVideos scans StorageUtils.STATUS_PATH. Both return an
        // observable that the same observer handles.
        if (isR()) {
            viewModel?.getStatusVideoData("com.whatsapp/WhatsApp/Media/.Statuses")?.observe(viewLifecycleOwner, playerObserver)
        } else {
            viewModel?.loadVideos(
                null,
                StorageUtils.STATUS_PATH,
                false,
                "status"
            )?.observe(viewLifecycleOwner, playerObserver)
        }
        
        
    }
    
    
    private fun createGridLayoutManager(context: Context): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // The adapter field is read on each call, so the lookup keeps working even though the
            // adapter is created after this manager. Example with spanCount 3: a type-1 row takes
            // all 3 columns, and each video takes 1, so three fit per row.
            override fun getSpanSize(position: Int): Int {
                // view type 1 spans the whole row
                return when (adapter?.getItemViewType(position)) {
                    1 -> spanCount
                    else -> 1
                }
            }
            
        })
        return gridLayoutManager
    }
    
    
    /**
     * Stays null until the menu is built, so earlier updateBadge calls change nothing.
     */
    private var badgeView: TextView? = null
    
    private fun openSavedStatuses() {
        
        try {
            val dir = StorageUtils.getStatusesStorageDirNew(context).path
            val name = "Saved statuses"
            val bucket_id = ""
            val intent = Intent(requireActivity(), VideoActivity::class.java)
            intent.putExtra("Path", dir)
            intent.putExtra("Title", name)
            intent.putExtra("bucket_id", bucket_id)
            // Request code 2001 returns through onActivityResult, which reloads the list.
            startActivityForResult(intent, 2001)
            requireActivity().overridePendingTransition(
                R.anim.enter_anim,
                R.anim.exit_anim
            )
        } catch (e: ActivityNotFoundException) {
            // Only a missing activity is caught and logged; other failures propagate.
            logException(Throwable("Issue in opening Video Activity", e))
        }
        
    }
    
    private fun openWhatsApp() {
        try {
            val packageManager = requireContext().packageManager
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes the toast below. A null launch intent silently does nothing.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val i = packageManager.getLaunchIntentForPackage("com.whatsapp")
            if (i != null)
                startActivityForResult(i, 34)
        } catch (e: PackageManager.NameNotFoundException) {
            ToastUtils.error(requireContext(), "Whatsapp app not installed in your phone", 0).show()
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            ToastUtils.error(requireContext(), "Whatsapp app not installed in your phone", 0).show()
        }
    
    }
    
    /**
     * Changes are posted to the UI thread because markSavedStatuses calls this from a background
     * thread. isAdded skips the work if the fragment was removed before the runnable ran. A zero
     * count hides the badge; otherwise the text and visibility are set.
     */
    private fun updateBadge() {
        if (badgeView != null) {
            if (statusCount == 0) uiThread {
                if (isAdded) {
                    if (badgeView != null && badgeView!!.visibility == View.GONE) {
                    } else {
                        badgeView?.setVisibility(View.GONE)
                    }
                }
            } else uiThread {
                if (isAdded) {
                    
                    badgeView?.text = "" + statusCount
                    if (badgeView != null && badgeView!!.visibility == View.VISIBLE) {
                    } else {
                        badgeView?.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        
        if (item.itemId == R.id.action_saved_status) {
            openSavedStatuses()
        } else if (item.itemId == android.R.id.home) {
            requireActivity().finish()
        } else if (item.itemId == R.id.action_grid) {
            // Toggles between 2 and 3, where any value other than 2 becomes 2. The value is saved
            // asynchronously, and the menu is invalidated so the grid icon updates.
            spanCount = if (spanCount == 2) 3 else 2
            this@StatusSaverVideoFragement.lifecycleScope.launch {
                advancedSharedPreferencesManager.value.saveAsync("GRID_KEY", spanCount)
            }
            activity?.invalidateOptionsMenu()
            // A new layout manager and re-setting the adapter make the RecyclerView lay out and
            // rebind every item with the new column count.
            requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.setLayoutManager(
                createGridLayoutManager(requireContext())
            )
            adapter?.setSpanCount(spanCount)
            requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.setAdapter(adapter)
        }
        
        // Every item, handled or not, falls through to super and returns its result.
        return super.onOptionsItemSelected(item)
        
    }
    
    private fun showProgressDialog() {
        try {
            // The dialog is created once and reused; the back key or a touch outside it cancels
            // it.
            if (progressDialog == null) {
                progressDialog = AppProgressDialog(activity)
                progressDialog!!.setCancelable(true)
                progressDialog!!.setCanceledOnTouchOutside(true)
            }
            progressDialog!!.show()
        } catch (ignored: Throwable) {
        }
        
    }
    
    private fun sortVideoList(videos: LinkedList<VideoFileInfo>) {
        // Sorts the list in place, in the order FileSortComparator defines.
        Collections.sort(videos, FileSortComparator())
    }
    
    private fun hideProgressDialog() {
        try {
            // Dismisses only when ThemeUtils.getActivityIsAlive accepts the activity, and any
            // other failure is swallowed.
            if (ThemeUtils.getActivityIsAlive(activity))
                progressDialog?.dismiss()
        } catch (ignored: Throwable) {
        
        }
    }
    
    /**
     * Raises the count by one without rescanning the folder. invalidateOptionsMenu then leads to
     * onCreateOptionsMenu and updateBadge, which show the new number. The isSavedInStatus flags
     * change only on the next fetch.
     */
    override fun onSavedInLocalStorage() {
        try {
            context?.let {
                ToastUtils.success(it, "Saved in local storage").show()
            }
            statusCount += 1
            requireActivity().invalidateOptionsMenu()
        } catch (er: Throwable) {
        
        }
        
    }
}
