/*
 * showSheet packs the path and type into the fragment's arguments; onCreateView inflates the
 * binding, sets the fixed texts and feeds those arguments to checkAndShowComplete. The binding
 * exists only between onCreateView and onDestroyView, so checkAndShowComplete does nothing outside
 * that window. Play puts a one-file list in the player's data holder, opens the player and closes
 * the sheet.
 */
package com.ixrovel.video.downloader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrovel.video.downloader.databinding.BottomSheetForFinishBinding
import com.ixrovel.video.downloader.download_feature.lists.playVideo
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import java.io.File

/**
 * Tells that a download has finished (the main screen shows it on DownloadManager's broadcast):
 * the file's name, a button that plays it (type 0 video, 1 audio; 2, anything else, has none) and
 * one that closes the sheet to download more.
 */
class DownloadFinishSheet : BottomSheetDialogFragment() {
    private var binding: BottomSheetForFinishBinding? = null

    companion object {
        private const val PATH = "PATH"
        private const val TYPE = "TYPE"

        /**
         * The file is passed as arguments, which the framework restores, so a re-created sheet
         * shows the same file.
         */
        fun showSheet(manager: FragmentManager, path: String, type: Int) {
            DownloadFinishSheet().apply {
                arguments = Bundle().apply {
                    putString(PATH, path)
                    putInt(TYPE, type)
                }
            }.show(manager, "tag_bottom_sheet")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetForFinishBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.titile.setText(R.string.download_complete)
        binding.downloadMore.setText(R.string.download_more)
        binding.playVideo.setText(R.string.play)
        binding.downloadMore.setOnClickListener { dismissAllowingStateLoss() }
        val arguments = requireArguments()
        // A missing type reads as 0, which keeps the play button shown.
        checkAndShowComplete(arguments.getString(PATH) ?: "", arguments.getInt(TYPE))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows this finished file in the open sheet. */
    fun checkAndShowComplete(path: String, type: Int) {
        val binding = binding ?: return
        binding.message.text = File(path).name
        // Only type 2 hides the play button; 0, 1 and any unknown number keep it visible.
        binding.playVideo.visibility = if (type == 2) View.GONE else View.VISIBLE
        binding.playVideo.setOnClickListener {
            val file = VideoFileInfo()
            file.file_path = path
            file.file_name = File(path).name
            // The holder is filled before playVideo is called, so at that point it holds only this
            // file.
            ExoPlayerDataHolder.setVideoFiles(arrayListOf(file))
            playVideo(activity, 0, 0, 1)
            dismissAllowingStateLoss()
        }
    }
}
