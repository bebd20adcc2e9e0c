/*
 * Handles pasted text for the home fragment in two stages. First, a web link becomes
 * fragment.pasteData and is compared with the value kept under "save_dialog_data". A new link is
 * saved, and if an older value existed the link is also shown in webBox and setTextDialog runs.
 * Second, the paste dialog is shown if no deep link is set, pasteData differs from both previous
 * links and it has a supported prefix; the link is then downloaded or reported as already
 * downloaded.
 */
package com.ixrovel.video.downloader

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import toast.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.ui.AppProgressWheel
import com.ixrovel.video.downloader.R.id as ViewIds
import com.ixrovel.video.downloader.utils.downloadHelper.ReelsDownloadAsyncTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.UrlPrefixes

/**
 * textToPaste is read through its element only when invoke runs. outerFragment is used only as the
 * download task's fragment; every other step goes through fragment.
 */
class SetTextPasteJob(
    private val textToPaste: Ref.ObjectRef<String>,
    private val fragment: NewHomePageFragment,
    private val prevLink: String?,
    private val prevLinkSave: String?,
    private val list: List<String?>,
    private val outerFragment: NewHomePageFragment
) {
    /**
     * Any exception becomes a failed Result instead of propagating, including the one requireView
     * throws when the fragment has no view.
     */
    @Suppress("SENSELESS_COMPARISON")
    suspend operator fun invoke(): Result<Unit> = runCatching {
            val text = textToPaste.element
            if (!text.isNullOrEmpty() && (text.startsWith("https") || text.startsWith("http"))) {
                fragment.pasteData = text
                val previousData =
                AppThemePrefrences.GetSharedPreference(
                    fragment.context,
                    "save_dialog_data"
                )
                // The comparison runs before saving, so pasting the same link again neither stores
                // it nor shows it again.
                if (fragment.pasteData != previousData) {
                    AppThemePrefrences.SetSharedPreference(
                        fragment.context,
                        "save_dialog_data",
                        fragment.pasteData
                    )
                    // When there was no earlier value, the link is only stored and is not shown in
                    // webBox or the dialog.
                    if (!previousData.isNullOrEmpty()) {
                        val webBox: TextView? = fragment.requireView().findViewById<EditText>(R.id.webBox)
                        if (webBox != null) {
                            webBox.text = fragment.pasteData
                        }
                        val activity: FragmentActivity = fragment.requireActivity()
                        fragment.setTextDialog(activity)
                    }
                }

                // Focus is cleared for every web link, whether or not it changed.
                val editText = fragment.requireView().findViewById<EditText>(R.id.webBox)
                editText?.clearFocus()
            }

            val isShowBottomSheet: Boolean = withContext(Dispatchers.IO, block = {
                fragment.isShowBottomSheet(
                    fragment
                )
            })
            // Uses fragment.pasteData, which keeps its earlier value when the current text was not
            // a web link.
            if (TextUtils.isEmpty(fragment.deepLinkUrl) && !TextUtils.isEmpty(fragment.pasteData) && prevLink != fragment.pasteData && prevLinkSave != fragment.pasteData) {
                val pasteDataCheck = fragment.pasteData!!
                // Only web links with one of the supported prefixes start a download
                if ((pasteDataCheck.startsWith("https") || pasteDataCheck.startsWith("http")) && isShowBottomSheet && (pasteDataCheck.startsWith(UrlPrefixes.primaryPrefix()) || pasteDataCheck.startsWith(
                        UrlPrefixes.secondaryPrefix()
                    ))
                ) {
                    withContext(Dispatchers.IO, block = {
                        fragment.showPasteDialog(
                            fragment
                        )
                    })
                    // A link already in list only shows the "Already Downloaded" toast. Otherwise
                    // the loader spins and replaces the reels icon before the download starts.
                    if (list.isNullOrEmpty() || !list.contains(fragment.pasteData)) {
                        val loaderId = ViewIds.loader2
                        fragment.requireView().findViewById<AppProgressWheel>(loaderId)?.spin()
                        val loader: View? = fragment.requireView().findViewById<AppProgressWheel>(loaderId)
                        if (loader != null) {
                            loader.visibility = View.VISIBLE
                        }
                        val reelsIcon: View? = fragment.requireView().findViewById<ShapeableImageView>(R.id.reels_icon)
                        if (reelsIcon != null) {
                            reelsIcon.visibility = View.GONE
                        }

                        ReelsDownloadAsyncTask(
                            outerFragment,
                            fragment.activity,
                            fragment.pasteData
                        ).doInBackground()
                    } else {
                        // The toast needs an attached activity, because requireActivity throws
                        // without one.
                        if (fragment.activity != null) {
                            val activity = fragment.requireActivity()
                            ToastUtils.makeText(activity, "Already Downloaded").show()
                        }
                    }
                }
            }
        }
}
