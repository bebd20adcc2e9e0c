package com.ixrovel.video.downloader.extractKit.dataholders

/** The state of a video-details fetch: in progress, done with the formats found, or failed. */
sealed class Result {
    /**
     * progressState defaults to null, so Progress() carries no state.
     */
    class Progress(val progressState: ProgressState? = null) : Result()
    class Success(val formats: List<Formats>) : Result()
    class Failed(val error: Error) : Result()
}
