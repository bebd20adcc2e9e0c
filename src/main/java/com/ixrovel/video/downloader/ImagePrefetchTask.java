/*
 * Shows a loading sheet while one image URL is fetched, then swaps it for a download sheet for
 * that image and queues the image when the user confirms. onPreExecute builds preFetchDialog from
 * bs_prefetch and may fill it with a cached native ad. doInBackground stores the bitmap and
 * content-length in image and size, and onPostExecute dismisses the loading sheet and builds a new
 * BottomSheetDialog from image_download_parser on the UI thread. The download button closes the
 * sheet, saves the image at the top of DownloadQueues and may start the download service, while
 * cancel just closes the sheet.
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.extension.BitmapKt;
import com.ixrovel.video.downloader.coroutines.Presenter;
import com.ixrovel.video.downloader.download_feature.DownloadManager;
import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.DownloadQueues;
import com.ixrovel.video.downloader.utils.Utils;
import com.elbelix.ThemeKt;

import app.compat.NativeAdCache;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * The three lifecycle methods share state only through these fields: preFetchDialog passes from
 * onPreExecute to onPostExecute, and image and size pass from doInBackground to onPostExecute.
 */
class ImagePrefetchTask implements Presenter.OnCoroutineScope {
    final String imageSrc;
    final Activity activity;
    final String title, website;
    Bitmap image;
    String size;
    /**
     * This connection only serves header reads; the body comes from a second connection opened in
     * doInBackground.
     */
    URLConnection fbCon;
    /**
     * Set only by onPreExecute; it stays null when the activity was not alive then, and
     * onPostExecute then skips the dismiss.
     */
    BottomSheetDialog preFetchDialog;

    public ImagePrefetchTask(String imageSrc, Activity activity, String title, String website) {
        this.imageSrc = imageSrc;
        this.activity = activity;
        this.title = title;
        this.website = website;
        fbCon = null;
        preFetchDialog = null;
    }

    @Override
    public void doInBackground() {
        try {
            // Firebase Performance Monitoring wraps the connection so its request timing is
            // recorded.
            fbCon =
                (URLConnection) FirebasePerfUrlConnection.instrument(new URL(imageSrc).openConnection());
            fbCon.connect();
            URL url = new URL(imageSrc);

            // decodeStream returns null when the data is not a decodable image, so image can be
            // null even when the request succeeded.
            image = BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream());
            // Read after decoding; a missing content-length header leaves size null and the size
            // labels untouched.
            size = fbCon.getHeaderField("content-length");
        } catch (IOException e) {
            // The failure is only logged; image and size keep any value set before the exception,
            // and the result sheet is still built.
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute() {
        // Any exception from dismissing the loading sheet is ignored, so the result sheet can
        // still appear.
        try {
            if (preFetchDialog != null) {
                preFetchDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // When ThemeUtils reports the activity as not alive, neither sheet is shown and the
        // fetched image is dropped.
        if (ThemeUtils.getActivityIsAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh layout is inflated for each run, so no listeners or text carry over
                    // from an earlier sheet.
                    final View view = activity.getLayoutInflater().inflate(R.layout.image_download_parser, null);
                    final BottomSheetDialog dialog = BottomSheetUtility.createBottomSheet(activity);
                    dialog.setContentView(view);
                    dialog.show();
                    UtilsKt.uiThread(() -> {
                        BottomSheetUtility.loadNativeAdsOnDownloader(view, activity);
                        return null;
                    });
                    // A tap outside closes the sheet without queuing anything, just like the
                    // cancel button.
                    dialog.setCanceledOnTouchOutside(true);
                    // dialog.findViewById searches the content view, so these lookups work only
                    // because setContentView ran above.
                    TextView fileName = dialog.findViewById(R.id.videofileName);
                    final long millis = System.currentTimeMillis();
                    // For example, title "cat" at 123456 ms gives "cat_123456", so repeated saves
                    // of one title get distinct names.
                    final String title_fileName = title + "_" + millis;
                    if (!TextUtils.isEmpty(title_fileName)) {
                        fileName.setText(title_fileName);
                    }
                    ImageView thumbnail = view.findViewById(R.id.largePreviewImage);
                    TextView downloadCompletedSize = dialog.findViewById(R.id.downloadCompletedSize);
                    TextView downloadCompletedExt = dialog.findViewById(R.id.downloadCompletedExt);
                    if (image != null) {
                        thumbnail.setImageBitmap(image);
                    }
                    if (!TextUtils.isEmpty(size)) {
                        // The header is in bytes, so a content-length of "2048" is shown as about
                        // 2 kB in the activity's locale.
                        String fileSizeStr = Formatter.formatShortFileSize(activity, Long.parseLong(size));
                        downloadCompletedExt.setText("Size " + fileSizeStr + " | jpg format");
                        downloadCompletedSize.setText(fileSizeStr);
                    }

                    // Copied into an effectively final local for the background lambda, fixing the
                    // bitmap as it was when the sheet was built.
                    final Bitmap downloadImage = image;
                    dialog.findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The permission request and the single ad display come before the
                            // sheet closes, and then the ad handler is disabled.
                            ThemeKt.requestNotificationPermission(activity);
                            DownloadAdHandlerSingleton downloadAdHandlerSingleton = DownloadAdHandlerSingleton.INSTANCE;
                            downloadAdHandlerSingleton.showAd(activity);
                            downloadAdHandlerSingleton.setAdEnabled(false);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Checked again because the click can come late, and the activity
                            // context is used below for the queue, the cache file and the service.
                            if (!ThemeUtils.getActivityIsAlive(activity)) return;

                            try {
                                // An emptied name field falls back to the timestamped default; a
                                // missing field leaves the name empty.
                                String name = "";
                                if (fileName != null && fileName.getText() != null) {
                                    name = fileName.getText().toString();
                                    if (TextUtils.isEmpty(name)) {
                                        name = title_fileName;
                                    }
                                }
                                final String finalValueThumbUrl = name;
                                // Queue I/O and the bitmap cache write run off the UI thread; any
                                // Throwable there is swallowed, so the toast below never reports
                                // it.
                                UtilsKt.backGroundThread(continuation -> {
                                    try {
                                        DownloadQueues downloadQueue = DownloadQueues.load(activity);
                                        downloadQueue.insertToTop(size, "jpg", imageSrc, finalValueThumbUrl, imageSrc, false, website, BitmapKt.createCacheFile(downloadImage, activity), "Image");
                                        // Saving before the service starts lets the service find
                                        // the new entry in storage.
                                        downloadQueue.save(activity);
                                        if (!Utils.isServiceRunning(DownloadManager.class, activity)) {
                                            // The service starts only when no download service is
                                            // running and this image is the queue's sole entry;
                                            // otherwise nothing is started here.
                                            if (downloadQueue.getList().size() < 2) {
                                                DownloadVideo download = downloadQueue.getTopVideo();
                                                // The service intent's extras are copied from the
                                                // top entry, which after insertToTop is this image.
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
                                // Reached only by failures in the synchronous part, such as
                                // reading the name field or scheduling the background work.
                                Toast.makeText(activity, "Download Failed: " + e, Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    dialog.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the sheet; nothing is queued and no progress is
                            // reported.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

                }
            });
        }


    }

    @Override
    public void onPreExecute() {
        // With no alive activity no loading sheet is built, so preFetchDialog stays null.
        if (!ThemeUtils.getActivityIsAlive(activity)) return;
        final View view = activity.getLayoutInflater().inflate(R.layout.bs_prefetch, null);
        preFetchDialog = BottomSheetUtility.createBottomSheet(activity);
        preFetchDialog.setContentView(view);
        preFetchDialog.show();
        // Ad content is added only when the remote config flag is on and the cache holds an ad;
        // otherwise the loading sheet is shown without it.
        if (RemotConfigUtils.getVDAdsEnableValue(activity)) {
            NativeAd nativeAd = NativeAdCache.getNativeAd();
            if (nativeAd == null) {
                return;
            }
            BottomSheetUtility.loadAdDataInView(view, nativeAd);
        }
    }
}
