/*
 * Queues the fetched video for download when the sheet's download button is tapped. On the UI
 * thread it requests notification permission, preloads a download ad, closes the sheet, logs an
 * analytics event and settles the file name. A background task then loads the saved download
 * queue, inserts the entry at the top and saves the queue. It starts the download service only if
 * that service is not running and the queue holds fewer than two entries.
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

class FetchedDownloadClickListener implements View.OnClickListener {
    final FetchedDetailsRunnable detailsRunnable;
    final BottomSheetDialog dialog;
    final TextView fileNameTextView;

    public FetchedDownloadClickListener(FetchedDetailsRunnable detailsRunnable, BottomSheetDialog dialog, TextView fileNameTextView) {
        this.detailsRunnable = detailsRunnable;
        this.dialog = dialog;
        this.fileNameTextView = fileNameTextView;
    }
    @Override
    public void onClick(View v) {
        ThemeKt.requestNotificationPermission(detailsRunnable.fetchListener.activity);
        DownloadAdHandlerSingleton.INSTANCE.loadAd(detailsRunnable.fetchListener.activity);
        DownloadAdHandlerSingleton.INSTANCE.setAdShown(false);
        // The sheet is dismissed before the liveness check, so it closes even when the activity is
        // finishing and nothing gets queued.
        dialog.dismiss();
        if (!ThemeUtils.getActivityIsAlive(detailsRunnable.fetchListener.activity)) return;
        FirebaseAnalyticsUtils.sendEvent(detailsRunnable.fetchListener.activity, DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD, DownloaderFirebaseEventName.FB_DOWNLOADER);
        String fileName = "";
        // The name comes from the sheet's name view. When that text is empty it falls back to the
        // listener's name, and when the view or its text is null it stays an empty string.
        if (fileNameTextView != null && fileNameTextView.getText() != null) {
            fileName = fileNameTextView.getText().toString();
            if (TextUtils.isEmpty(fileName)) {
                fileName = detailsRunnable.fetchListener.fileName;
            }
        }
        // Copied into a local that is never reassigned, so the lambda can capture it.
        String finalFileName = fileName;
        UtilsKt.backGroundThread(
                arg->{
                    DownloadQueues downloadQueues = DownloadQueues.load(detailsRunnable.fetchListener.activity);
                    String Ctype = "Video";
                    // Same mp3 test as the sheet: an extension containing mp3 is queued as audio,
                    // any other as Video.
                    if (!TextUtils.isEmpty(detailsRunnable.fetchListener.ext) && detailsRunnable.fetchListener.ext.contains("mp3")) {
                        Ctype = "audio";
                    }
                    String websiteName = "https://www.facebook.com";
                    // The video data is passed both as the link and as the page argument, and the
                    // thumbnail goes through BitmapKt.createCacheFile here, off the UI thread.
                    downloadQueues.insertToTop(
                            detailsRunnable.videoDetailsModel.size,
                            detailsRunnable.fetchListener.ext,
                            detailsRunnable.fetchListener.videoData,
                            finalFileName,
                            detailsRunnable.fetchListener.videoData,
                            false, websiteName,
                            BitmapKt.createCacheFile(detailsRunnable.videoDetailsModel.bitmap,detailsRunnable.fetchListener.activity),
                        Ctype);

                    // The queue is saved before the service check, so the new entry is stored even
                    // when no service is started.
                    downloadQueues.save(detailsRunnable.fetchListener.activity);
                    // Nothing starts here while the service runs or when two or more entries are
                    // queued. For example, with no service running and a queue holding only this
                    // insert, the size is 1, so a download of the top entry starts.
                    if (!Utils.isServiceRunning(DownloadManager.class, detailsRunnable.fetchListener.activity)
                            && downloadQueues.getList().size() < 2) {
                        DownloadVideo topDownloadVideo = downloadQueues.getTopVideo();
                        Intent downloader = LMvdApp.getInstance().getDownloadService();
                        // stop() is called before the intent is filled with the top entry's link,
                        // name, type, size, page, chunked flag and website.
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
                    return null;
                }
        );

    }
}
