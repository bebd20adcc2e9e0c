/*
 * Shows a template image for one model, lets the user pick a photo from an album, and saves the
 * framed result as a PNG. onCreateView calls bindViews, which sets up the click handlers, the
 * horizontal category list and the Glide load of the template, and then loadData, which starts
 * collectors on the activity-scoped view model. A picked photo goes through onPhotoPicked into the
 * view model's path flow, and its collector sets hasImage and turns the title button into "Save".
 * The next tap on that button writes frameContainer to a file, scans it, opens DoneActivity, and
 * then hides the dialog and shows an interstitial.
 */
package com.ixrovel.dpgenerator

import app.resids.DataModelAdapter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixrovel.photosgallery.PhotoAlbumDetailActivity
import com.ixrovel.themelibrary.EntryInterstitialSingletone
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.extension.loadImage
import com.ixrovel.themelibrary.ui.AppProgressDialog
import com.elbelix.showNoInternetSheet
import app.binding2.GalleryDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ixrovel.themelibrary.dbstorage.MediaScanner
import app.dp.DpNetwork
import app.resids.SlidePageListener as OnDpGeneratorListener

class DpGeneratorEditFragment : Fragment() {

    // ── Args ──────────────────────────────────────────────────────────────────
    data class Args(val dataApiModel: DataApiModel) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dataApiModel.writeToParcel(dest, flags)

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Args> {
                override fun createFromParcel(source: Parcel) = Args(DataApiModel.CREATOR.createFromParcel(source))
                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * This is null when the fragment is built without newInstance, and the template URL is then
     * built from a null name and url.
     */
    private val args: Args? by lazy { arguments?.getParcelable(TAG_MODEL)}
    private val _binding: GalleryDetailBinding by lazy { GalleryDetailBinding.inflate(layoutInflater) }
    /**
     * Because this is scoped to the activity, every caller in the same activity that asks for this
     * class gets the same instance.
     */
    private val viewModel: DpApiDataViewModel by lazy { ViewModelProvider(requireActivity()).get(DpApiDataViewModel::class.java) }
    /**
     * The activity is cast on every access, so a host that does not implement the interface
     * throws, and the runCatching blocks in bindViews swallow that.
     */
    private val listener: OnDpGeneratorListener get() = requireActivity() as OnDpGeneratorListener
    private var progressDialog: AppProgressDialog? = null
    /**
     * This becomes true once a non-empty path arrives and is never set back to false, so later
     * taps on the title button save instead of opening the picker.
     */
    private var hasImage = false

    // ── Lifecycle ─────────────────────────────────────────────────────────────
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // bindViews runs first so the lateinit adapter already exists when the data collector in
        // loadData first receives a list.
        bindViews()
        loadData()
        return _binding.root
    }

    // ── Setup ─────────────────────────────────────────────────────────────────
    private fun bindViews() = with(_binding) {
        titleText.setOnClickListener(::onUploadClick)
        badgeImage.setOnClickListener (::onAlbumClick )
        // A confirmed single tap on the image card is routed to badgeImage, so it opens the album
        // picker.
        imageCard.setSimpleOnGestureListener(TapClickListener(this))

        itemList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // Tapping a category asks the host activity to switch to that page and refresh.
        dpCategoryTopAdapter = DataModelAdapter { _, position ->
            listener.onPageSelected(position)
            listener.onRefresh()
        }
        itemList.adapter = dpCategoryTopAdapter

        // If the host index is out of range or the listener cast fails, the list stays unselected
        // instead of crashing.
        runCatching {
            val current = listener.index
            dpCategoryTopAdapter.setSelectedPosition(current)
            _binding.itemList.scrollToPosition(current)
        }

        runCatching {
            val imageUrl = DpNetwork.getImageUrl(args?.dataApiModel?.name, args?.dataApiModel?.url)

            _binding.progressBar.visibility = View.VISIBLE

            Glide.with(this@DpGeneratorEditFragment)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
              .listener(object : RequestListener<Drawable> {
                        // Returning false leaves the failure handling to Glide. Hiding titleText
                        // means a user cannot pick or save without a template, and the no-internet
                        // sheet appears only when the device is offline.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            runCatching {
                                _binding.progressBar.visibility = View.GONE
                                _binding.titleText.visibility=View.GONE
                                if (!ThemeUtils.isDeviceOnline(context))  context?.showNoInternetSheet()
                            }
                            return false
                        }

                        // Returning false lets Glide put the drawable into thumbnailImage itself.
                        override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            _binding.progressBar.visibility = View.GONE
                            _binding.titleText.visibility=View.VISIBLE
                            return false
                        }

                    })


                .into(thumbnailImage)

        }

    }


    private fun loadData() {
        // This call only starts the load, and the results arrive through the data flow collected
        // below.
        viewModel.getAll()

        lifecycleScope.launch {
            // Empty paths are skipped. onPhotoPicked sends "" when the picker returns no path, so
            // cancelling keeps the previous photo and state.
            viewModel.path.collect { path ->
                if (path.isNotEmpty()) {
                    hasImage = true
                    _binding.titleText.text = "Save"
                    _binding.group.visibility = View.VISIBLE
                    _binding.imageCard.loadImage(path)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.data.collect { models ->
                if (models.isNullOrEmpty()) return@collect
                // The adapter is checked before use because the collector could run before
                // bindViews has assigned it.
                if (::dpCategoryTopAdapter.isInitialized) dpCategoryTopAdapter.submitList(models)
            }
        }


    }

    // ── Click handlers ────────────────────────────────────────────────────────
    // Saves the framed picture once one is picked, otherwise opens the album picker.
    private fun onUploadClick(view: View) {
        // For example, the first tap with hasImage false opens the picker. After a photo comes
        // back the button reads "Save", and the next tap takes this branch.
        if (hasImage) {
            val mContext = view.context
            progressDialog = AppProgressDialog(mContext).also { it.show() }
            // The current millis in the file name give each save a new file.
            SaveImageTask(
                _binding.frameContainer,
                "dpGenerator",
                "DP_GEN_IMG${System.currentTimeMillis()}.png"
            ).save { imgPath ->
                runCatching { MediaScanner(context).scan(imgPath)  }
                // DoneActivity is started inside the coroutine, and the dialog is hidden and the
                // interstitial shown on the main dispatcher.
                lifecycleScope.launch {
                   runCatching {   DoneActivity.start(requireActivity(), imgPath) }
                    withContext(Dispatchers.Main) {
                        runCatching {
                            progressDialog?.hide()
                            EntryInterstitialSingletone.showInterstitialAd(activity)
                        }
                    }
                }
            }
        } else {
            runCatching {
                val intent = Intent(activity, PhotoAlbumDetailActivity::class.java)
                intent.putExtra("from_dp", true)
                photoAlbumLauncher.launch(intent)
            }
        }
    }

    private fun onAlbumClick(view: View) {
        runCatching {
            val intent = Intent(activity, PhotoAlbumDetailActivity::class.java)
            intent.putExtra("from_dp", true)
            photoAlbumLauncher.launch(intent)
        }
    }

    // ── Activity result ───────────────────────────────────────────────────────
    private fun onPhotoPicked(result: ActivityResult) {
        runCatching {
        // A result with no "path" extra becomes an empty string, which the path collector ignores.
        result.data?.getStringExtra("path").orEmpty().also { path ->
            viewModel.updatePath(path)
        } }
    }

    /**
     * The launcher is registered in a property initializer, during construction, because the
     * Activity Result API needs registration before the fragment is started.
     */
    private val photoAlbumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPhotoPicked)

    // ── Gesture listener ──────────────────────────────────────────────────────
    private class TapClickListener(private val binding: GalleryDetailBinding) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            binding.badgeImage.performClick()
            // The return value is left to the superclass, so the detector's result does not change
            // after the click is forwarded.
            return super.onSingleTapConfirmed(e)
        }
    }

    // ── Companion ─────────────────────────────────────────────────────────────
    companion object {
        private const val TAG_MODEL = "args"

        /**
         * The Args are stored under TAG_MODEL, the same key the lazy args property reads.
         */
        fun newInstance(args: Args) = DpGeneratorEditFragment().apply {
            arguments = Bundle().apply { putParcelable(TAG_MODEL, args) }
        }
    }

    /**
     * This is declared here but assigned in bindViews, and loadData checks isInitialized before
     * using it.
     */
    private lateinit var dpCategoryTopAdapter: DataModelAdapter

}
