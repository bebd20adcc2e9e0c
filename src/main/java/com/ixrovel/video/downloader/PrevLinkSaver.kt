/*
 * Stores the fragment's pasteData in shared preferences under the key prev_link.
 */
package com.ixrovel.video.downloader

import com.ixrovel.themelibrary.AppThemePrefrences

 class PrevLinkSaver(private val fragment: NewHomePageFragment) {
    suspend fun save() {
        AppThemePrefrences.SetSharedPreference(fragment.context, "prev_link", fragment.pasteData)
    }
}
