/*
 * Shows device storage usage and the results of large-file scans, reading them from a view model
 * shared with the host activity. Storage totals are queried on an IO coroutine and then applied on
 * the main thread. A second coroutine collects the view model's replaying file-state flow. Each
 * state updates the count message and total size, and is compared with the previous state of the
 * same fileType to report freed space. The clean button passes the latest state's fileType to a
 * listener that the host activity provides.
 */
package com.ixrovel.video.downloader.cleaner

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixrovel.themelibrary.MemorySizeUtils
import com.ixrovel.themelibrary.databinding.LvCleanJunkfileBinding
import com.ixrovel.video.downloader.BottomSheetUtility
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.LayoutSpaceFreedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanMasterFragment : Fragment() {
    /**
     * Scoped to the activity, so sibling screens share the same scan results; first access needs
     * the fragment to be attached.
     */
    private val _viewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this)[CleanMasterViewModel::class.java]
        }
    }

    /**
     * Inflated once per fragment instance and returned by every onCreateView call.
     */
    private val _binding by lazy {
        LvCleanJunkfileBinding.inflate(layoutInflater)
    }

    var cleanMasterBackListener: CleanMasterBackListener? = null

    companion object {
        /**
         * Each read builds a new fragment rather than returning a shared one.
         */
        val instance: CleanMasterFragment
            get() = CleanMasterFragment()
    }

    private fun setCountText(state: FileState) {
        val fileSize: String
        val result: String

        // Any fileType other than images takes the video text and the 25 MB threshold.
        if (state.fileType == LARGE_FILES_TYPE_IMAGES) {
            // 1 MB threshold for large images
            fileSize = MemorySizeUtils.formatSize(1048576L)
            result =
                getString(R.string.images_over_can_be_cleaned, state.largeFileCount.toString() + "", fileSize)
        } else {
            // 25 MB threshold for large videos
            fileSize = MemorySizeUtils.formatSize(26214400L)
            result =
                getString(R.string.videos_over_can_be_cleaned, state.largeFileCount.toString() + "", fileSize)
        }
        val red: CharSequence = SpannableString(result)

        runCatching {
            // Only the first occurrence of the formatted threshold is coloured, using the value of
            // Color.RED.
            if (result.contains(fileSize)) {
                val fSize = result.indexOf(fileSize)

                (red as Spannable).setSpan(
                    ForegroundColorSpan(-0x10000), fSize,
                    fSize + fileSize.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        _binding.textView6.text = red

        // Show how much space was freed when the total size dropped since the last state
        val lastState = _viewModel.lastStates[state.fileType]
        // Example: a last total of 500 MB followed by 380 MB shows a sheet with 120 MB freed. A
        // first state of a type (no entry yet), a last total of zero, or a grown total shows
        // nothing.
        if (lastState?.totalMemory != state.totalMemory) {
            (lastState?.totalMemory)?.let {
                if (it > 0L) {
                    runCatching {
                        val diffMem = it - state.totalMemory
                        if (diffMem > 0) {
                            showFreedSpaceBottomSheet(MemorySizeUtils.formatSize(diffMem))
                        }
                    }
                }
            }
        }
        // Stored after the comparison so the next emission of the same type is measured against
        // this one; the view model keeps it across fragment recreation.
        _viewModel.lastStates[state.fileType] = state
    }

    private fun showFreedSpaceBottomSheet(freedSpace:String) {
        // When the fragment is detached there is no sheet.
        activity?.let {
            val binding = LayoutSpaceFreedBinding.inflate(requireActivity().layoutInflater)
            val bottom = BottomSheetUtility.createBottomSheet(it)
            bottom.setContentView(binding.root)
            binding.tvFreedSpace.text = freedSpace
            binding.tvOk.setOnClickListener{
                bottom.dismiss()
            }
            bottom.show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only set when the host implements the interface; otherwise it stays null
        // and button clicks do nothing.
        if (context is CleanMasterBackListener) {
            cleanMasterBackListener = context
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Storage queries run off the main thread; views are touched only inside the Main context
        // below.
        lifecycleScope.launch(Dispatchers.IO) {
            val gigaBytes : Long = MemorySizeUtils.getTotalInternalMemorySizeInLong()
            val availableMemory: Long = MemorySizeUtils.getAvailableInternalMemorySizeInLong()
            val used = gigaBytes - availableMemory
            val usedSizeInFormat = MemorySizeUtils.formatSize(used)
            val sizeInFormat = MemorySizeUtils.formatSize(gigaBytes)



            withContext(Dispatchers.Main) {

                _binding.textView2.text =  getString(com.ixrovel.video.downloader.R.string.of_used,usedSizeInFormat, sizeInFormat)
                // Integer percentage that truncates: 48 GB used of 64 GB gives 75.
                val perVal = used * 100 / gigaBytes
                _binding.progressBar2.max = 100
                _binding.progressBar2.progress = perVal.toInt()
                _binding.button2.setOnClickListener {
                    // With replay of 1 and an initial state, the replay cache holds the most
                    // recent state.
                    cleanMasterBackListener?.onCleanActionButtonClicked(_viewModel.stateFlowFileState.replayCache.last().fileType)
                }
            }
        }
        lifecycleScope.launch {
            // The replayed state is delivered on subscription, so the text is filled before any
            // scan finishes.
            _viewModel.stateFlowFileState.collect { fileState ->
                setCountText(fileState)
                _binding.textView3.text = MemorySizeUtils.formatSize(fileState.totalMemory)
            }
        }
    }
}
