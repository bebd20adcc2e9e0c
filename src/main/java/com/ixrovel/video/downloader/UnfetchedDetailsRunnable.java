/*
 * Handles a failed fetch on the UI thread. After checking that the activity is alive, it runs
 * UnfetchedSheetRunnable to build the reduced sheet and shows a toast saying more details could
 * not be fetched.
 */
package com.ixrovel.video.downloader;

import toast.ToastUtils;

import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.browsing_feature.VideoDetailsModel;

class UnfetchedDetailsRunnable implements Runnable {
    final DetailsFetchListener fetchListener;
    final VideoDetailsModel videoDetailsModel;

    public UnfetchedDetailsRunnable(DetailsFetchListener fetchListener, VideoDetailsModel videoDetailsModel) {
        this.fetchListener = fetchListener;
        this.videoDetailsModel = videoDetailsModel;
    }

    @Override
    public void run() {
        if(!ThemeUtils.getActivityIsAlive(fetchListener.activity)) return;
        // This already runs on the UI thread, so runOnUiThread executes the sheet runnable at
        // once, before the toast is made.
        fetchListener.activity.runOnUiThread(new UnfetchedSheetRunnable(this));
        ToastUtils.makeToastWithDuration(fetchListener.activity, "Unable to fetch more video details", 0).show();
    }
}
