package com.ixrovel.video.downloader.extractKit.network

/**
 * Wraps an optional cause under one fixed connection-problem message; with no cause, only the
 * message is kept.
 */
class ProxyException(e: Exception? = null) : IllegalStateException(
    "Unable to process request because of connection problem",
    e
)
