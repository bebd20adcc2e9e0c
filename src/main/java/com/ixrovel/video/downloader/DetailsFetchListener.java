/*
 * Receives the callbacks of a video details fetch and turns each into a bottom sheet on the
 * activity's UI thread. onPreFetch shows a waiting sheet with an optional cached native ad and
 * keeps it in preFetchDialog. onFetched closes that sheet and hands a model with a bitrate to
 * FetchedDetailsRunnable. onUnFetched posts UnfetchedDetailsRunnable, which leads to
 * UnfetchedSheetRunnable closing the sheet. The file name, extension and video data given to the
 * constructor are read by the later sheets and click listeners through this object.
 */
package com.ixrovel.video.downloader;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.browsing_feature.VideoDetailsFetcher;
import com.ixrovel.video.downloader.browsing_feature.VideoDetailsModel;

import app.compat.NativeAdCache;

class DetailsFetchListener implements VideoDetailsFetcher.FetchDetailsListenerWithModel {
    final Activity activity;
    final String ext,fileName,videoData;
    /**
     * Set on the UI thread by onPreFetch and null until then, so both places that dismiss it check
     * for null first.
     */
    BottomSheetDialog preFetchDialog;
    public DetailsFetchListener(Activity activity, String fileName, String ext, String videoData) {
        this.activity = activity;
        this.fileName = fileName;
        this.ext = ext;
        this.videoData=videoData;
    }
    @Override
    public void onFetched(VideoDetailsModel videoDetailsModel) {
        // A model without a bitrate (not readable as media), or none, gets the reduced sheet of a
        // failed fetch, which also closes the prefetch sheet.
        if (videoDetailsModel == null || videoDetailsModel.bitrate == null) {
            onUnFetched(null, videoDetailsModel == null ? new VideoDetailsModel() : videoDetailsModel);
            return;
        }
        if(preFetchDialog!=null) preFetchDialog.dismiss();

        // Each callback returns early once the activity is no longer alive, so no sheet is built
        // for a finishing activity.
        if(!ThemeUtils.getActivityIsAlive(activity)) return;
        activity.runOnUiThread(new FetchedDetailsRunnable(DetailsFetchListener.this, videoDetailsModel));
    }


    @Override
    public void onPreFetch() {
        if(!ThemeUtils.getActivityIsAlive(activity)) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View sheetView = activity.getLayoutInflater().inflate(R.layout.bs_prefetch, null);
                BottomSheetDialog preFetchDialog = BottomSheetUtility.createBottomSheet(activity);
                // Stored on the listener so onFetched or UnfetchedSheetRunnable can dismiss it
                // later; a second onPreFetch replaces the reference, and the earlier sheet is then
                // not dismissed through this field.
                DetailsFetchListener.this.preFetchDialog = preFetchDialog;
                DetailsFetchListener.this.preFetchDialog.setContentView(sheetView);
                DetailsFetchListener.this.preFetchDialog.show();
                // An ad is shown only when the remote flag allows it and the cache holds one;
                // otherwise the sheet stays without an ad.
                if (RemotConfigUtils.getVDAdsEnableValue(activity)) {
                    NativeAd nativeAd = NativeAdCache.getNativeAd();
                    if (nativeAd != null)
                        BottomSheetUtility.loadAdDataInView(sheetView, nativeAd);
                }

            }
        });
    }

    @Override
    public void onUnFetched(String error, VideoDetailsModel model) {
        if(!ThemeUtils.getActivityIsAlive(activity)) return;
        // The model is never null when the call comes from onFetched, because a blank model is
        // made there for a null result.
        activity.runOnUiThread(new UnfetchedDetailsRunnable(this, model));
    }
}
