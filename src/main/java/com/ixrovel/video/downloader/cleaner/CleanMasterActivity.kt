/*
 * Hosts the storage cleaner: a toolbar over a container that starts on MediaStorageFragment and
 * switches to a large-image or large-video list when a clean action fires. The `fragment` field
 * tracks what is shown. Back from a list reloads the storage fragment and asks the view model to
 * refresh videos and images. Back from the storage screen shows the entry interstitial and closes.
 * List taps open the video player or the full-screen photo viewer, and activity results are passed
 * on to every attached fragment.
 */
package com.ixrovel.video.downloader.cleaner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.music.fragments.VideoListFragment
import com.ixrovel.photosgallery.FullScreenPhotos
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.EntryInterstitialSingletone
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.extension.loadFragment
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.CleanMasterLayoutBinding
import gallery.album.PhotoAlbumFragment

class CleanMasterActivity : BaseActivityParent() , CleanMasterBackListener,
    PhotoAlbumFragment.HiddenFragmentListener,VideoListFragment.ListFragmentListener,MediaStorageFragment.MediaStorageFragmentListener {

    /**
     * This is scoped to the activity through ViewModelProvider(this) and is created on first
     * access.
     */
    private val _viewModel : CleanMasterViewModel by lazy {
        ViewModelProvider(this).get(CleanMasterViewModel::class.java)
    }
    private val _binding by lazy {
        CleanMasterLayoutBinding.inflate(layoutInflater)
    }

    /**
     * onBackPressed reads this to choose between returning home and leaving, so every fragment
     * swap assigns it.
     */
    lateinit var fragment:Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtils.onActivityCreateSetTheme(this)
        ThemeUtils.setLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        setSupportActionBar(_binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        _binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // After recreation, the fragment manager restores the container, so only the reference is
        // reattached. If the cast fails, runCatching absorbs it and `fragment` stays
        // uninitialized.
        runCatching {
            if (savedInstanceState == null) {
                loadHome()
            } else {
                val fragmentLocal =
                    supportFragmentManager.findFragmentById(R.id.container) as Fragment
                fragment = fragmentLocal
            }
        }

        loadAds()

        // A new interstitial is loaded only when the singleton holds none.
        if (EntryInterstitialSingletone.mInterstitialAd == null) {
            loadInterstitialAd()
        }
    }

    private fun loadHome() {
        fragment = MediaStorageFragment.newInstance()
        fragment.loadFragment(this@CleanMasterActivity, R.id.container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each attached fragment receives every result in turn, including player request 1293.
        supportFragmentManager.fragments.forEach {
            it?.onActivityResult(requestCode,resultCode,data)
        }
    }

    override fun onBackPressed() {
        // The isInitialized check covers a failed restore. In that case, or on the storage screen,
        // back shows the interstitial and finishes.
        if (::fragment.isInitialized && fragment !is MediaStorageFragment) {
            loadHome()
            _viewModel.getAllVideos()
            _viewModel.getAllImage()
        }
        else {
            EntryInterstitialSingletone.showInterstitialAd(this)
            super.onBackPressed()
        }
    }

    override fun onListFragmentInteraction(
        mVideoFilesFull: MutableList<VideoFileInfo>?,
        position: Int
    ) {
        // The position must be a valid index, because it is used directly to read
        // lastPlayedDuration.
        if (!mVideoFilesFull.isNullOrEmpty() && mVideoFilesFull.size > 0) {
            val intent = Intent(this, ExoVideoPlayerActivity::class.java)
            // The full list travels through ExoPlayerDataHolder, and only the start position and
            // resume duration go as extras.
            ExoPlayerDataHolder.setVideoFiles(mVideoFilesFull)
            intent.putExtra("POS", position)
            intent.putExtra("DURATION", mVideoFilesFull[position].lastPlayedDuration)

            startActivityForResult(intent, 1293)
        } else {
            Toast.makeText(this, "Sorry! Seems That Video(s) list is empty", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onVideoCleanClicked() {
        onCleanActionButtonClicked("large_videos")
    }

    override fun onPhotoCleanClicked() {
        onCleanActionButtonClicked("large_images")
    }

    override fun onCleanActionButtonClicked(type: String) {
        supportActionBar?.title = getString(R.string.large_file)
        // Any type other than "large_images" falls back to the video list, for example
        // "large_videos" from onVideoCleanClicked.
        fragment = if (type == "large_images") {
            PhotoAlbumFragment.newCleanInstance()
        } else {
            VideoListFragment.newCleanInstance()
        }

        fragment.loadFragment(this@CleanMasterActivity, R.id.container)
    }

    override fun onHiddenFragmentInteraction(list: ArrayList<MediaStoreData>?, position: Int) {
        // A null or empty list is ignored with no message, unlike the video path, which shows a
        // toast.
        if (!list.isNullOrEmpty()) {
            FullScreenPhotos.launchFullScreen(
                this,
                FullScreenPhotos::class.java, list,
                position
            )
        }
    }
    /**
     * These listener callbacks take no action on this screen.
     */
    override fun onLockVideos() {
    }

    override fun onRemoveItemFromVideoList() {
    }

    companion object {
        const val RQ = 674

        /**
         * Nothing happens for a null activity. Otherwise this screen starts for a result under RQ,
         * and from_both defaults to false.
         */
        fun goToCleanMaster(activity: Activity?, cleanType:Int, fromBoth:Boolean = false) {
            activity?.apply {
                val intent = Intent(this, CleanMasterActivity::class.java)
                intent.putExtra("clean_type", cleanType)
                intent.putExtra("from_both", fromBoth)
                startActivityForResult(intent,RQ)
            }
        }
    }
}
