package com.ixrovel.video.downloader.extractKit;

import com.ixrovel.video.downloader.extractKit.dataholders.Result;

/**
 * Told how a fetch or a sheet's work goes: the sheets report Result.Progress once they are shown.
 */
public interface ProgressCallback {
    /**
     * Receives any Result kind; callers check which one before reading formats or an error.
     */
    void onProgress(Result result);
}
