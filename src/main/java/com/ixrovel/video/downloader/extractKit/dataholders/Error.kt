package com.ixrovel.video.downloader.extractKit.dataholders

/**
 * Sealed, so every error kind is declared here; the message may be empty.
 */
sealed class Error(val message: String) {
    /** The link gave no video (or could not be read); the app falls back to its browser. */
    class NonFatalError(message: String) : Error(message)
}
