package com.ixrovel.video.downloader.howtouse

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ixrovel.video.downloader.R

class DisclaimerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.disclaimer_fragment, container, false)
        val textView = v.findViewById<TextView>(R.id.text)
        // Null when the fragment has no activity, which also leaves foregroundSpan null.
        val color =  this.activity?.resources?.getColor(R.color.red_dis)
        val spanText = SpannableString("The owners’ copyright is respected by us.\nPlease DO NOT download the videos without the consent of the owners. We respect copyright motives and do not facilitate users to download copyright-infringing videos. Any infringement resulting from unlicensed actions will be solely the user’s responsibility.")
        val foregroundSpan = color?.let {
            ForegroundColorSpan(
                it
            )
        }
        // Characters 42 to 55 are exactly "Please DO NOT", because the first sentence and its
        // newline take indices 0 to 41.
        spanText.setSpan(foregroundSpan, 42, 55, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        textView?.text = spanText

        // finish ends the whole activity, not just this fragment.
        v.findViewById<TextView>(R.id.gotit)?.setOnClickListener {
            activity?.finish()
        }

        return v
    }
}
