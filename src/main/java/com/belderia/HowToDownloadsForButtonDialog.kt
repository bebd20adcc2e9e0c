/*
 * Shows a themed dialog that explains how to use the download button. The dialog's message starts
 * with a lead-in phrase in bold and in the tab color. The rest of the sentence is plain text.
 * Three click targets all dismiss the dialog, and the feedback target then also tries to send a
 * feedback message.
 */
package com.belderia

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.text.toSpanned
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.databinding.HowToDownloadForButtonBinding

class HowToDownloadsForButtonDialog(context: Context) : Dialog(context, R.style.Exit_Dialog) {
    private val binding by lazy { HowToDownloadForButtonBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        binding.main.setOnClickListener { onMainClick(this, it) }
        binding.gotIt.setOnClickListener { onGotItClick(this, it) }
        binding.message.text = SpannableStringBuilder().apply {
            val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_color))
            // The builder is still empty at this point, so colorStart and boldStart are both 0,
            // and both spans cover exactly the first phrase appended.
            val colorStart = length
            val bold = StyleSpan(Typeface.BOLD)
            val boldStart = length
            append("Please first play the video and then")
            // Each span ends at the current length and uses an exclusive end, so the comma clause
            // appended afterwards stays plain.
            setSpan(bold, boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(color, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(", click on the download button that will be available after the Example Media Saver detects the video.")
        }.toSpanned()
        binding.mFeedBack.setOnClickListener {
            onFeedbackClick(this, it)
        }
    }

    /**
     * The dialog is dismissed first. The subject and a body with the app version and device
     * configuration are then built and passed to ThemeUtils.sendFeedBack. runCatching swallows any
     * exception thrown here, so a failure is silent.
     */
    private fun onFeedbackClick(dialog: HowToDownloadsForButtonDialog, it: View) {
        dialog.dismiss()

        kotlin.runCatching {
            val subject = "Video downloader- Feedback"
            val messageTitle = "App version ${AppThemePrefrences.getAppVersionName(dialog.context)}\n${ThemeUtils.getDeviceConfiguration()}"
            ThemeUtils.sendFeedBack(dialog.context, subject, ThemeUtils.FEEDBACK_EMAIL, messageTitle)
        }
    }

    private fun onGotItClick(dialog: HowToDownloadsForButtonDialog, it: View) {
        dialog.dismiss()
    }

    /**
     * Tapping the root view dismisses the dialog, the same as "Got it".
     */
    private fun onMainClick(dialog: HowToDownloadsForButtonDialog, it: View) {
        dialog.dismiss()
    }

}
