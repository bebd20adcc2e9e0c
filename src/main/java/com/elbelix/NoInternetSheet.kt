package com.elbelix

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Tells that the device is offline, with a way to the network settings. */
fun Context.showNoInternetSheet() {
    val dialog = BottomSheetDialog(this)
    val pad = (24 * resources.displayMetrics.density).toInt()
    val layout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(pad, pad, pad, pad)
    }
    layout.addView(TextView(this).apply { text = "No internet connection" })
    layout.addView(Button(this).apply {
        text = "Settings"
        setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    })
    dialog.setContentView(layout)
    dialog.show()
}
