package com.ixrovel.video.downloader.extractKit.dataholders

/**
 * Sealed, so Start is the only state; Progress may also carry none.
 */
sealed class ProgressState {
    /** The fetch has begun. */
    object Start : ProgressState()
}
