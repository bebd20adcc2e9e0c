/*
 * Builds and shows the bottom sheet for a successful fetch, run on the UI thread by
 * DetailsFetchListener. It fills the sheet from the listener's file name and extension and from
 * the model's thumbnail, duration and size. It then wires the download, cancel and watch buttons
 * to listeners that read everything back through this runnable's fields.
 */
package com.ixrovel.video.downloader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.video.downloader.browsing_feature.VideoDetailsModel;

class FetchedDetailsRunnable implements Runnable {
    final DetailsFetchListener fetchListener;
    final VideoDetailsModel videoDetailsModel;

    public FetchedDetailsRunnable(DetailsFetchListener fetchListener, VideoDetailsModel videoDetailsModel) {
        this.fetchListener = fetchListener;
        this.videoDetailsModel = videoDetailsModel;
    }

    @Override
    public void run() {
        View sheetView = fetchListener.activity.getLayoutInflater().inflate(R.layout.bs_parser, null);
        BottomSheetDialog fetchCompletedDialog = BottomSheetUtility.createBottomSheet(fetchListener.activity);
        fetchCompletedDialog.setContentView(sheetView);
        fetchCompletedDialog.show();
        // The sheet is shown first, and the native ad is then loaded into its view through the
        // UI-thread helper.
        UtilsKt.uiThread(() -> {
            BottomSheetUtility.loadNativeAdsOnDownloader(sheetView, fetchListener.activity);
            return null;
        });

        fetchCompletedDialog.setCanceledOnTouchOutside(true);
        final TextView oristion = fetchCompletedDialog.findViewById(R.id.videofileName);
        // With no file name the view keeps its layout text; the download listener later reads the
        // name back from this view.
        if (!TextUtils.isEmpty(fetchListener.fileName)) {
            oristion.setText(fetchListener.fileName);
        }

        // Any extension containing mp3, e.g. "mp3", relabels the watch button; if the view is
        // missing or is not a TextView, the exception is ignored.
        if (!TextUtils.isEmpty(fetchListener.ext) && fetchListener.ext.contains("mp3")) {
            try {
                ((TextView) fetchCompletedDialog.findViewById(R.id.watchNow)).setText("PLAY AUDIO");
            } catch (Exception e) {
            }
        }
        ImageView thumbnail = sheetView.findViewById(R.id.videoThumb);
        // Without a fetched bitmap, a placeholder chosen from the extension is shown.
        if (videoDetailsModel.bitmap != null) {
            thumbnail.setImageBitmap(videoDetailsModel.bitmap);
        } else {
            thumbnail.setImageResource(ThemeUtils.getThumbnail(fetchListener.ext));
        }
        TextView completedSize = fetchCompletedDialog.findViewById(R.id.downloadCompletedSize);
        final TextView completedFormate = fetchCompletedDialog.findViewById(R.id.downloadCompletedExt);
        if (videoDetailsModel != null && videoDetailsModel.duration != null) {
            completedSize.setText("Duration - " + videoDetailsModel.duration);
        }
        // The line appears only when a raw size exists but prints the formatted size, e.g.
        // formatedsize "12 MB" and ext "mp4" give "Size 12 MB | mp4 format".
        if (videoDetailsModel != null && videoDetailsModel.size != null) {
            completedFormate.setText("Size " + videoDetailsModel.formatedsize + " | " + fetchListener.ext + " format");
        }
        // Each listener gets this runnable so it can reach the activity, extension, video data and
        // model.
        fetchCompletedDialog.findViewById(R.id.downloadButton).setOnClickListener(new FetchedDownloadClickListener(FetchedDetailsRunnable.this, fetchCompletedDialog, oristion));
        fetchCompletedDialog.findViewById(R.id.bs_cancel).setOnClickListener(new FetchedCancelClickListener(FetchedDetailsRunnable.this, fetchCompletedDialog));
        fetchCompletedDialog.findViewById(R.id.watchNow).setOnClickListener(new FetchedWatchClickListener(FetchedDetailsRunnable.this));

    }
}
