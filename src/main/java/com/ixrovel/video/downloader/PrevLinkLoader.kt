/*
 * Fetches the value kept under the "prev_link" key through the fragment's context.
 */
package com.ixrovel.video.downloader

import com.ixrovel.themelibrary.AppThemePrefrences

class PrevLinkLoader(
    private val fragment: NewHomePageFragment
) {
    suspend operator fun invoke(): String? = AppThemePrefrences.GetSharedPreference(fragment.context, "prev_link")
}
