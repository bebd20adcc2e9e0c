/*
 * Shows a media cleaner screen that sums up large photos and large videos from the activity-scoped
 * CleanMasterViewModel. When the view is created, it starts the image scan, starts the video scan
 * 100 ms later, and then collects stateFlowFileState. An emission tagged "large_images" updates
 * the photo panel, and any other tag updates the video panel. Both branches rewrite the combined
 * total from the size fields, which keep the latest value of each category between emissions. Taps
 * on the two rows are passed to the hosting activity, which must implement
 * MediaStorageFragmentListener.
 */
package com.ixrovel.video.downloader.cleaner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixrovel.themelibrary.MemorySizeUtils
import com.ixrovel.themelibrary.extension.visible
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.FragmentMediaStorageBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MediaStorageFragment : Fragment() {
    companion object {
        fun newInstance(): MediaStorageFragment {
            return MediaStorageFragment()
        }
    }

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root view each time
     * it runs.
     */
    private val binding by lazy { FragmentMediaStorageBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so it is shared with the activity and its other fragments. It
     * resolves only while the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CleanMasterViewModel::class.java)
    }

    /**
     * Latest byte totals per category. A value of zero is read below as a scan that has not
     * reported yet.
     */
    var largePhotoSize: Long = 0L
    var largeVideoSize: Long = 0L
    var largePhotosCount = 0
    var largeVideoCount = 0

    interface MediaStorageFragmentListener {
        fun onVideoCleanClicked()
        fun onPhotoCleanClicked()
    }

    /**
     * The cast fails with ClassCastException if the host activity does not implement the
     * interface.
     */
    private val activityFragmentListener: MediaStorageFragmentListener
        get() {
            return requireActivity() as MediaStorageFragmentListener
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.media_cleaner)
        viewModel.getAllImage()
        lifecycleScope.launch {
            delay(100)
            viewModel.getAllVideos()
        }

        // The initial icons depend on field values, which are still zero unless this fragment
        // instance already received results before the view was recreated.
        if (largePhotoSize <= 0) { visible(binding.progressPhotos) } else { visible(binding.imgPhotos)}
        if (largeVideoSize <= 0) { visible(binding.progressVideos) } else { visible(binding.imgVideos)}

        lifecycleScope.launch {
            viewModel.stateFlowFileState.collect {
                // Any tag other than "large_images", including the FileState default, falls into
                // the video branch.
                if (it.fileType == "large_images") {
                    binding.progressPhotos.visibility = View.GONE
                    binding.imgPhotos.visibility = View.VISIBLE
                    largePhotoSize = it.totalMemory
                    // The sum uses the stored video size, so the total is correct whichever
                    // category arrives first. For example, 3 MB of photos and then 10 MB of videos
                    // yields a 13 MB total.
                    binding.tvLargeFileSize.text = (MemorySizeUtils.formatSize(
                        largeVideoSize + largePhotoSize
                    ))
                    binding.spacePhotos.text = (MemorySizeUtils.formatSize(largePhotoSize))
                    largePhotosCount = it.largeFileCount
                    // 1 MB
                    val size =
                        MemorySizeUtils.formatSize(1048576L)
                    binding.tvPhotoCount.text =
                        largePhotosCount.toString() + " " + getString(R.string.images_over) + " " + size
                } else {
                    binding.progressVideos.visibility = View.GONE
                    binding.imgVideos.visibility = View.VISIBLE
                    largeVideoSize = it.totalMemory
                    binding.tvLargeFileSize.text =(MemorySizeUtils.formatSize(
                        largeVideoSize + largePhotoSize
                    ))
                    binding.spaceVideos.text =(MemorySizeUtils.formatSize(largeVideoSize))
                    largeVideoCount = it.largeFileCount
                    // 25 MB
                    val size =
                        MemorySizeUtils.formatSize(26214400L)
                    binding.tvVideoCount.text =(largeVideoCount.toString() + " " + getString(R.string.video_over) + " " + size)
                }
            }
        }

        // Both rows only forward the click; navigation is left to the activity.
        binding.rlCleanVideo.setOnClickListener {
            activityFragmentListener.onVideoCleanClicked()
        }

        binding.rlPhotos.setOnClickListener {
            activityFragmentListener.onPhotoCleanClicked()
        }
    }
}
