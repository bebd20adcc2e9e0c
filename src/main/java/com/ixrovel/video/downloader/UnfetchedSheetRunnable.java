/*
 * Builds the reduced bottom sheet shown when a fetch fails or returns no bitrate. It first closes
 * the prefetch sheet kept on DetailsFetchListener. It then inflates the same layout as the fetched
 * sheet and fills the name, audio label, thumbnail and a combined duration and size line from the
 * model, which may be blank. Finally it wires the buttons to the Unfetched click listeners, which
 * reach back through this runnable.
 */
package com.ixrovel.video.downloader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;

class UnfetchedSheetRunnable implements Runnable {
    final UnfetchedDetailsRunnable detailsRunnable;

    public UnfetchedSheetRunnable(UnfetchedDetailsRunnable detailsRunnable) {
        this.detailsRunnable = detailsRunnable;
    }

    @Override
    public void run() {
        // The prefetch sheet is closed here because the failure path never reaches the dismiss in
        // onFetched.
        BottomSheetDialog prefetchDialog = detailsRunnable.fetchListener.preFetchDialog;
        if (prefetchDialog != null) prefetchDialog.dismiss();
        final View sheetView = detailsRunnable.fetchListener.activity.getLayoutInflater().inflate(R.layout.bs_parser, null);
        final BottomSheetDialog dialog = BottomSheetUtility.createBottomSheet(detailsRunnable.fetchListener.activity);
        dialog.setContentView(sheetView);
        dialog.show();
        // The sheet is shown first, and the native ad is then loaded into its view through the
        // UI-thread helper.
        UtilsKt.uiThread(()->{
            BottomSheetUtility.loadNativeAdsOnDownloader(sheetView, detailsRunnable.fetchListener.activity);
            return null;
        });
        dialog.setCanceledOnTouchOutside(true);
        final TextView oristion = dialog.findViewById(R.id.videofileName);
        // With no file name the view keeps its layout text; the download listener later reads the
        // name back from this view.
        if (!TextUtils.isEmpty(detailsRunnable.fetchListener.fileName)) {
            oristion.setText(detailsRunnable.fetchListener.fileName);
        }
        // An extension containing mp3 relabels the watch button; if the view is missing or is not
        // a TextView, the exception is ignored.
        if (!TextUtils.isEmpty(detailsRunnable.fetchListener.ext) && detailsRunnable.fetchListener.ext.contains("mp3")) {
            try {
                ((TextView) dialog.findViewById(R.id.watchNow)).setText("PLAY AUDIO");
            } catch (Exception e) {
            }
        }

        ImageView thumbnail = sheetView.findViewById(R.id.videoThumb);
        // Without a bitmap, as with a blank model, a placeholder chosen from the extension is
        // shown.
        if (detailsRunnable.videoDetailsModel.bitmap != null) {
            thumbnail.setImageBitmap(detailsRunnable.videoDetailsModel.bitmap);
        } else {
            thumbnail.setImageResource(ThemeUtils.getThumbnail(detailsRunnable.fetchListener.ext));
        }
        TextView completedSize = dialog.findViewById(R.id.downloadCompletedSize);
        if (detailsRunnable.videoDetailsModel != null && detailsRunnable.videoDetailsModel.duration != null) {
            // Duration and formatted size share one line, e.g. "02:10" and "5 MB" give "02:10
            // Size 5 MB"; trim removes the leading spaces when the duration is an empty string.
            String message = detailsRunnable.videoDetailsModel.duration + "   Size " + detailsRunnable.videoDetailsModel.formatedsize;
            if (!TextUtils.isEmpty(message)) {
                completedSize.setText(message.trim());
            }
        }

        // The name view is passed so the download listener can read the shown name back.
        dialog.findViewById(R.id.downloadButton).setOnClickListener(new UnfetchedDownloadClickListener(this, dialog, oristion));
        dialog.findViewById(R.id.bs_cancel).setOnClickListener(new UnfetchedCancelClickListener(this, dialog));
        dialog.findViewById(R.id.watchNow).setOnClickListener(new UnfetchedWatchClickListener(this));

    }
}
