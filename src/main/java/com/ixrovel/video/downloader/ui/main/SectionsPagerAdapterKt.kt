/*
 * Holds string resource ids for the pager tab titles, indexed by page position.
 */
package com.ixrovel.video.downloader.ui.main

import com.ixrovel.video.downloader.R

internal val TAB_TITLES = arrayOf(
    R.string.downloads,
    R.string.tab_text_2,
    R.string.tab_text_3
)
