/*
 * Callable check returning RemotConfigUtils.reelsDownloadBottomSheetVisible for the fragment's
 * activity, so callers can write check() directly.
 */
package com.ixrovel.video.downloader

import com.ixrovel.themelibrary.RemotConfigUtils

class BottomSheetVisibilityCheck(private val fragment: NewHomePageFragment) {
    suspend operator fun invoke(): Boolean {
        return RemotConfigUtils.reelsDownloadBottomSheetVisible(fragment.activity)
    }
}
