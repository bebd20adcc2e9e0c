/*
 * Tabbed screen that applies theme and language, connects a ViewPager of SectionsPagerAdapter
 * pages to a TabLayout, and opens the third page when started with from_all. It also listens to
 * its fragments. Video list taps start a player, with the list held in ExoPlayerDataHolder.
 * Hidden-photo taps open full-screen photos. Remove and lock events refresh the visible page
 * through the adapter. Activity results are passed on to every fragment, and the current time is
 * saved as LASTOPENTIME on destroy. Companion helpers start this screen or VideoActivity for a
 * result.
 */
package com.ixrovel.video.downloader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.music.fragments.VideoListFragment.ListFragmentListener
import com.ixrovel.music.videoplayer.VideoActivity
import com.ixrovel.photosgallery.FullScreenPhotos
import com.ixrovel.photosgallery.fragments.PhotosItemFragment
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.getActivity
import com.ixrovel.video.downloader.ui.main.SectionsPagerAdapter
import gallery.album.PhotoAlbumFragment.HiddenFragmentListener

class VideosTabActivity : BaseActivityParent(), ListFragmentListener, HiddenFragmentListener,
    PhotosItemFragment.OnListFragmentInteractionListener {
    private var sectionsPagerAdapter: SectionsPagerAdapter? = null
    /**
     * This is read once, and it is null when there is no intent, so callers compare it with ==
     * true.
     */
    private val fromAll by lazy {
        intent?.getBooleanExtra("from_all", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for requests started by the activity, such as 1293, arrive here and not in the
        // fragments, so each attached fragment is given the chance to handle them.
        supportFragmentManager.fragments.forEach { it?.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and language are set before super.onCreate so the layout inflates with them.
        ThemeUtils.onActivityCreateSetTheme(this)
        ThemeUtils.setLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos_tab)
        loadAds()
        disableAutofill()
        sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        showSavedInterstitialAd()
        val viewPager: ViewPager? = findViewById(R.id.view_pager)
        viewPager?.adapter = sectionsPagerAdapter
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val tabs: TabLayout? = findViewById(R.id.tabs)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        tabs?.setupWithViewPager(findViewById(R.id.view_pager))
        // ViewPager raises a limit below 1 to its default of 1, so the neighbouring pages stay
        // loaded.
        findViewById<ViewPager>(R.id.view_pager)?.offscreenPageLimit = 0
        findViewById<TabLayout>(R.id.tabs)?.tabGravity = TabLayout.GRAVITY_CENTER
        // Index 2 is the third page, which needs the adapter to supply at least three pages.
        if(fromAll == true){
            findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 2
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stored in milliseconds after every destroy, including those caused by configuration
        // changes.
        AppThemePrefrences.SetLongSharedPreference(
            this@VideosTabActivity.applicationContext,
            "LASTOPENTIME",
            System.currentTimeMillis()
        )
    }

    override fun onHiddenFragmentInteraction(list: java.util.ArrayList<MediaStoreData>?, position: Int) {
        // The list must not be null because of the !!. An empty list opens nothing.
        if (list?.isNotEmpty()!!) {
            FullScreenPhotos.launchFullScreen(this, FullScreenPhotos::class.java, list, position)
        }
    }

    override fun onListFragmentInteraction(list: MutableList<VideoFileInfo>?, position: Int) {
        // A null or empty list shows a toast instead of starting the player.
        if (list != null && list.size > 0){
            val intent = Intent(this, ExoVideoPlayerActivity::class.java)
            // The whole list goes through the static holder, and only the start position and
            // resume point travel as extras. The position must be in range or list[position]
            // throws.
            ExoPlayerDataHolder.setVideoFiles(list)
            intent.putExtra("POS", position)
            intent.putExtra("DURATION", list[position].lastPlayedDuration.toLong())
            // The result for 1293 comes back through onActivityResult, which passes it on to the
            // fragments.
            startActivityForResult(intent, 1293)
        }else{
            Toast.makeText(this, "Sorry! Seems That Video(s) list is empty", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow acts as back, and super is still called so its result is
            // returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Photo item taps need no action on this screen.
     */
    override fun onPhotoItemListFragmentInteraction(uri: ArrayList<MediaStoreData>?, position: Int) {

    }

    companion object {
        private const val VIDEO_TAB = 890
        fun goVideoTabsActivity(context: Context?) {
            val videoIntent = Intent(context, VideosTabActivity::class.java)
            // The hosting activity is resolved from the context, and when that gives null nothing
            // is started.
            context?.let { it.getActivity() }?.startActivityForResult(videoIntent, VIDEO_TAB)
        }

        fun goVideoTabsForAllActivity(context: Context?) {
            // This starts VideoActivity with coming_from set to all_videos, using the same request
            // code as the other helper.
            context?.let { it.getActivity() }?.apply {
                val intent = Intent(context, VideoActivity::class.java)
                intent.putExtra("coming_from", "all_videos")
                startActivityForResult(intent, VIDEO_TAB)
            }

        }
    }

    /**
     * Refreshes only the fragment on the visible page. The !! requires the view pager to be in the
     * layout.
     */
    override fun onRemoveItemFromVideoList() {
        val sectionsPagerAdapter = sectionsPagerAdapter
        if (sectionsPagerAdapter != null) {
            val page = findViewById<ViewPager>(R.id.view_pager)?.currentItem
            sectionsPagerAdapter.onRefreshFragmentData(page!!)
        }
    }

    /**
     * Refreshes the visible page the same way as a removal does.
     */
    override fun onLockVideos() {
        val sectionsPagerAdapter = sectionsPagerAdapter
        if (sectionsPagerAdapter != null) {
            val page = findViewById<ViewPager>(R.id.view_pager)?.currentItem
            sectionsPagerAdapter.onRefreshFragmentData(page!!)
        }
    }

}
