/*
 * Callbacks a page uses to move its host's pager or leave.
 */
package com.ixrovel.video.downloader.onbording

interface OnBoardingListener {
    fun next()
    fun back()
    fun onAllow(isAllowed : Boolean)

}
