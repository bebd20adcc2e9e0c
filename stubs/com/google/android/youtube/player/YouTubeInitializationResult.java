// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player
// API, a vendor jar that no registry here serves).
package com.google.android.youtube.player;

/**
 * Only three of the library's results.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    SERVICE_MISSING
}
