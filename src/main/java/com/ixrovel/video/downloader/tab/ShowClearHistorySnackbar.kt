/*
 * Shows a short white-text "Clear history" snackbar on the fragment's view. Its bottom margin is
 * raised by the navigation bar height so the bar is not covered. Any failure is swallowed, and
 * then no snackbar appears.
 */
package com.ixrovel.video.downloader.tab

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.ixrovel.video.downloader.BottomSheetUtility

internal suspend fun AllOpenTabFragment.showClearHistorySnackbar() {
    // requireView throws when the fragment has no view, and runCatching absorbs this.
    runCatching {
        val snackbar = Snackbar.make(requireView(), "Clear history", Snackbar.LENGTH_SHORT)
        val textView: TextView =
            snackbar.view.findViewById<View>(com.ixrovel.video.downloader.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        // Both layout-param types get the same bottom margin, and the params are assigned back to
        // the view. Any other type keeps its default margins.
        if (snackbar.view.layoutParams is FrameLayout.LayoutParams) {
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            params.setMargins(
                0, 0, 0,
                BottomSheetUtility.getNavBarHeight(activity)
            )
            snackbar.view.layoutParams = params
        } else if (snackbar.view.layoutParams is CoordinatorLayout.LayoutParams) {
            val params = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(
                0, 0, 0,
                BottomSheetUtility.getNavBarHeight(activity)
            )
            snackbar.view.layoutParams = params
        }
        snackbar.show()
    }
}
