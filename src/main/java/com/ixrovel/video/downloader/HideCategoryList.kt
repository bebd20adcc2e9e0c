/*
 * Hides the home fragment's category RecyclerView, and does nothing if the view lookup returns
 * null.
 */
package com.ixrovel.video.downloader

import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.extension.gone

suspend fun NewHomePageFragment.hideCategoryList() {
    requireView().findViewById<RecyclerView>(R.id.m_category_rv)?.gone()
}
