/*
 * Fills a download sheet that the caller supplies for one image URL, and queues the image for
 * download when the user confirms. doInBackground stores the decoded bitmap and the raw
 * content-length header in the image and size fields. onPostExecute then reads those fields on the
 * UI thread to show a preview, a timestamped file name and a formatted size, and it wires the
 * download and cancel buttons. A download click puts the image at the top of the saved
 * DownloadQueues and starts the download service only when none is running and the queue has fewer
 * than two entries.
 */
package com.ixrovel.video.downloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.DownloadAdHandlerSingleton;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.extension.BitmapKt;
import com.ixrovel.video.downloader.coroutines.Presenter;
import com.ixrovel.video.downloader.download_feature.DownloadManager;
import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.DownloadQueues;
import com.ixrovel.video.downloader.extractKit.ProgressCallback;
import com.ixrovel.video.downloader.extractKit.dataholders.Result;
import com.ixrovel.video.downloader.utils.Utils;
import com.elbelix.ThemeKt;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * onPostExecute reads image and size, which only doInBackground sets, so the fetch must finish
 * first; if it fails, both stay null and the sheet shows neither a preview nor a size.
 */
class ImageDownloadTask implements Presenter.OnCoroutineScope {
    final String imageSrc;
    final Activity activity;
    /**
     * The sheet view belongs to the caller; this task only makes it visible, fills it and sets its
     * button listeners.
     */
    final View dialog;
    final String title, website;
    Bitmap image;
    /**
     * This connection is used only to read response headers; the bitmap is decoded from a second
     * connection to the same URL.
     */
    URLConnection fbCon;
    /**
     * Raw header text, or null when the header is absent or the fetch threw; it is passed
     * unchanged to the download queue.
     */
    String size;
    /**
     * May be null, so both buttons check it before reporting a Result.Progress with a null
     * payload.
     */
    final ProgressCallback progressCallback;

    public ImageDownloadTask(String imageSrc, Activity activity, View dialog, String title, ProgressCallback progressCallback, String website) {
        this.imageSrc = imageSrc;
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.progressCallback = progressCallback;
        this.website = website;
        fbCon = null;
    }

    @Override
    public void doInBackground() {
        try {
            // Firebase Performance Monitoring wraps the connection so that its network timing is
            // recorded.
            fbCon =
                    (URLConnection) FirebasePerfUrlConnection.instrument(new URL(imageSrc).openConnection());
            fbCon.connect();
            URL url = new URL(imageSrc);
            // BitmapFactory.decodeStream returns null for data it cannot decode, which leaves
            // image null while size may still be set.
            image = BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream());
            // If any step above throws IOException, the exception is dropped and size keeps its
            // earlier value, null on a fresh task.
            size = fbCon.getHeaderField("content-length");
        } catch (IOException e) {
        }
    }

    @Override
    public void onPostExecute() {
        // When ThemeUtils reports the activity as no longer alive, no view is touched.
        if (!ThemeUtils.getActivityIsAlive(activity)) return;

        // Android views may only be changed on their UI thread, so all sheet updates run inside
        // this Runnable.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setVisibility(View.VISIBLE);
                // The lambda returns null to satisfy the Kotlin function type that
                // UtilsKt.uiThread expects.
                UtilsKt.uiThread(() -> {
                    BottomSheetUtility.loadNativeAdsOnDownloader(dialog, activity);
                    return null;
                });
                TextView fileName = dialog.findViewById(R.id.videofileName);
                final long millis = System.currentTimeMillis();
                // For example, title "cat" at 123456 ms gives "cat_123456"; the timestamp keeps
                // repeated saves of one title apart.
                final String title_fileName = title + "_" + millis;
                if (!TextUtils.isEmpty(title_fileName)) {
                    fileName.setText(title_fileName);
                }
                ImageView thumbnail = dialog.findViewById(R.id.largePreviewImage);
                TextView downloadCompletedSize = dialog.findViewById(R.id.downloadCompletedSize);
                TextView downloadCompletedExt = dialog.findViewById(R.id.downloadCompletedExt);

                // When the fetch failed, the layout's existing preview image stays.
                if (image != null) {
                    thumbnail.setImageBitmap(image);
                }

                if (!TextUtils.isEmpty(size)) {
                    // The header is in bytes, so "2048" is shown as a short value of about 2 kB in
                    // the activity's locale.
                    String fileSizeStr = Formatter.formatShortFileSize(activity, Long.parseLong(size));
                    downloadCompletedExt.setText("Size " + fileSizeStr + " | jpg format");
                    downloadCompletedSize.setText(fileSizeStr);
                }

                // The lambda below needs an effectively final local, which also fixes the bitmap
                // as it was when the sheet was set up.
                final Bitmap downloadImage = image;
                dialog.findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The notification permission is requested and the ad shown once before
                        // queuing, and then the ad handler is disabled.
                        ThemeKt.requestNotificationPermission(activity);
                        DownloadAdHandlerSingleton downloadAdHandlerSingleton = DownloadAdHandlerSingleton.INSTANCE;
                        downloadAdHandlerSingleton.showAd(activity);
                        downloadAdHandlerSingleton.setAdEnabled(false);
                        if (progressCallback != null) {
                            progressCallback.onProgress(new Result.Progress(null));
                        }
                        // Checked again because the click can come well after setup, and the
                        // activity context is used for the queue and the service.
                        if (!ThemeUtils.getActivityIsAlive(activity)) return;

                        try {

                            // The name comes from the editable field; if the user clears it, the
                            // timestamped default is used, and if the field is missing, the name
                            // stays empty.
                            String name = "";
                            if (fileName != null && fileName.getText() != null) {
                                name = fileName.getText().toString();
                                if (TextUtils.isEmpty(name)) {
                                    name = title_fileName;
                                }
                            }
                            final String finalValueThumbUrl = name;
                            // Loading and saving the queue and writing the cache file run off the
                            // UI thread; any Throwable in there is swallowed, so the outer catch
                            // only covers the synchronous steps.
                            UtilsKt.backGroundThread(continuation -> {
                                try {
                                    DownloadQueues downloadQueue = DownloadQueues.load(activity);
                                    downloadQueue.insertToTop(size, "jpg", imageSrc, finalValueThumbUrl, imageSrc, false, website, BitmapKt.createCacheFile(downloadImage, activity), "Image");
                                    // The queue is saved before the service starts, so the service
                                    // can read the new entry from storage.
                                    downloadQueue.save(activity);
                                    if (!Utils.isServiceRunning(DownloadManager.class, activity)) {
                                        // The service is started only when this image is the sole
                                        // queued entry; with two or more entries, nothing is
                                        // started here.
                                        if (downloadQueue.getList().size() < 2) {
                                            DownloadVideo download = downloadQueue.getTopVideo();
                                            // The extras are copied from the queue's top entry,
                                            // which after insertToTop is this image.
                                            Intent downloadIntent = LMvdApp.getInstance().getDownloadService();
                                            DownloadManager.stop();
                                            downloadIntent.putExtra("link", download.link);
                                            downloadIntent.putExtra("name", download.name);
                                            downloadIntent.putExtra("type", download.type);
                                            downloadIntent.putExtra("size", download.size);
                                            downloadIntent.putExtra("page", download.page);
                                            downloadIntent.putExtra("chunked", download.chunked);
                                            downloadIntent.putExtra("website", download.website);
                                            LMvdApp.getInstance().startService(downloadIntent);
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                                return null;
                            });


                        } catch (Throwable e) {
                            // Only failures before the background work is scheduled reach this
                            // toast.
                            Toast.makeText(activity, "Download Failed: " + e, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                dialog.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only reports progress; hiding the caller's sheet is left to
                        // whoever receives the callback.
                        if (progressCallback != null) {
                            progressCallback.onProgress(new Result.Progress(null));
                        }
                    }
                });


            }
        });
    }

    /**
     * No setup is needed before the fetch, because the caller supplies the sheet.
     */
    @Override
    public void onPreExecute() {

    }
}
