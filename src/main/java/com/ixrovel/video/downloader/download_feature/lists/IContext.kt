/*
 * Gives holders one way to reach the Context of their view.
 */
package com.ixrovel.video.downloader.download_feature.lists

import android.content.Context

interface IContext {
    fun getContext(): Context
}
