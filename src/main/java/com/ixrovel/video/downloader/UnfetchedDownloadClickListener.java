/*
 * Queues the video from the reduced sheet, shown after a failed fetch, when its download button is
 * tapped. It follows the fetched-sheet flow: notification permission, ad preload, closing the
 * sheet and an analytics event. A background task then inserts the entry at the top of the saved
 * download queue and starts the download service if it is idle and the queue holds fewer than two
 * entries. It reaches the activity and fetch data through
 * sheetRunnable.detailsRunnable.fetchListener, and exceptions are caught both on the tap thread
 * and in the background task.
 */
package com.ixrovel.video.downloader;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.DownloadAdHandlerSingleton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.extension.BitmapKt;
import com.ixrovel.video.downloader.download_feature.DownloadManager;
import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.DownloadQueues;
import com.ixrovel.video.downloader.utils.Utils;
import com.elbelix.ThemeKt;

class UnfetchedDownloadClickListener implements View.OnClickListener {
    final UnfetchedSheetRunnable sheetRunnable;
    final BottomSheetDialog dialog;
    final TextView fileNameTextView;

    public UnfetchedDownloadClickListener(UnfetchedSheetRunnable sheetRunnable, BottomSheetDialog dialog, TextView fileNameTextView) {
        this.sheetRunnable = sheetRunnable;
        this.dialog = dialog;
        this.fileNameTextView = fileNameTextView;
    }

    @Override
    public void onClick(View v) {
        ThemeKt.requestNotificationPermission(sheetRunnable.detailsRunnable.fetchListener.activity);
        DownloadAdHandlerSingleton.INSTANCE.loadAd(sheetRunnable.detailsRunnable.fetchListener.activity);
        DownloadAdHandlerSingleton.INSTANCE.setAdShown(false);
        if (dialog != null) dialog.dismiss();
        // Here the analytics event is sent before the liveness check, so it is logged even when
        // nothing is queued.
        FirebaseAnalyticsUtils.sendEvent(sheetRunnable.detailsRunnable.fetchListener.activity, DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD, DownloaderFirebaseEventName.FB_DOWNLOADER);
        try {
            if (ThemeUtils.getActivityIsAlive(sheetRunnable.detailsRunnable.fetchListener.activity)) {
                String fileName = "";
                // As on the fetched path, the view's text is used, or the listener's name when
                // that text is empty; the name stays empty when the view or its text is null.
                if (fileNameTextView != null && fileNameTextView.getText() != null) {
                    fileName = fileNameTextView.getText().toString();
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = sheetRunnable.detailsRunnable.fetchListener.fileName;
                    }
                }

                final String finalFileName = fileName;
                UtilsKt.backGroundThread(
                        arg->{
                            // Any failure while loading, inserting, saving or starting the service
                            // is swallowed here, and no message is shown.
                            try {
                                DownloadQueues downloadQueues = DownloadQueues.load(sheetRunnable.detailsRunnable.fetchListener.activity);
                                String Ctype = "Video";
                                try {
                                    // Ctype becomes audio before the heading is changed, so if
                                    // setting the heading throws, the entry is still queued as
                                    // audio.
                                    if (!TextUtils.isEmpty(sheetRunnable.detailsRunnable.fetchListener.ext) && sheetRunnable.detailsRunnable.fetchListener.ext.contains("mp3")) {
                                        Ctype = "audio";
                                        TextView SheetHeading =  dialog.findViewById(R.id.txtHeading);
                                        SheetHeading.setText("Audio download");
                                    }
                                }catch (Exception ignore){}
                                String websiteName = "https://www.facebook.com";
                                // The model may be the blank one that DetailsFetchListener makes
                                // for a null result, so size and bitmap come from that model; the
                                // video data is both link and page.
                                downloadQueues.insertToTop(sheetRunnable.detailsRunnable.videoDetailsModel.size, sheetRunnable.detailsRunnable.fetchListener.ext, sheetRunnable.detailsRunnable.fetchListener.videoData, finalFileName, sheetRunnable.detailsRunnable.fetchListener.videoData, false, websiteName, BitmapKt.createCacheFile(sheetRunnable.detailsRunnable.videoDetailsModel.bitmap,sheetRunnable.detailsRunnable.fetchListener.activity), Ctype);
                                downloadQueues.save(sheetRunnable.detailsRunnable.fetchListener.activity);
                                // The service starts only when it is not running and this insert
                                // left fewer than two entries, e.g. the queue was empty before the
                                // tap.
                                if (!Utils.isServiceRunning(DownloadManager.class, sheetRunnable.detailsRunnable.fetchListener.activity) && downloadQueues.getList().size() < 2) {
                                    DownloadVideo topDownloadVideo = downloadQueues.getTopVideo();
                                    Intent downloader = LMvdApp.getInstance().getDownloadService();
                                    // stop() is called before the intent is filled from the top
                                    // entry and the service is started.
                                    DownloadManager.stop();
                                    downloader.putExtra("link", topDownloadVideo.link);
                                    downloader.putExtra("name", topDownloadVideo.name);
                                    downloader.putExtra("type", topDownloadVideo.type);
                                    downloader.putExtra("size", topDownloadVideo.size);
                                    downloader.putExtra("page", topDownloadVideo.page);
                                    downloader.putExtra("chunked", topDownloadVideo.chunked);
                                    downloader.putExtra("website", topDownloadVideo.website);
                                    LMvdApp.getInstance().startService(downloader);
                                }
                            } catch (Exception e) {

                            }
                            return null;
                        }
                );
            }
        } catch (Exception ignore) {
        }
    }
}
