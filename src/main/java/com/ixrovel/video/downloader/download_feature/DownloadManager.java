package com.ixrovel.video.downloader.download_feature;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download service: saves the video its intent names ("link", "name", "type") into the
 * RocksDownloads folder, one at a time, with a progress notification whose stop button reaches
 * DownloadNotificationButtonReciever. stop() ends the running download and deletes its part file.
 */
public class DownloadManager extends Service {

    private static final String CHANNEL = "downloads";
    private static final int NOTIFICATION_ID = 2001;

    private static volatile boolean stopped;

    public static void stop() {
        stopped = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getStringExtra("link") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        stopped = false;
        String link = intent.getStringExtra("link");
        String name = intent.getStringExtra("name");
        String type = intent.getStringExtra("type");
        new Thread(() -> {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                download(link, name + "." + type, manager);
                manager.notify(NOTIFICATION_ID, notification(name, "Download complete", 0, 0).build());
            } catch (IOException | DownloadFailException e) {
                manager.notify(NOTIFICATION_ID, notification(name, "Download failed", 0, 0).build());
            } finally {
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String link, String fileName, NotificationManager manager)
            throws IOException, DownloadFailException {
        File file = new File(StorageUtils.getPublicDownloadedVideoStorageDir(), fileName);
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new DownloadFailException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int shown = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (stopped) {
                        throw new DownloadFailException("Stopped");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        manager.notify(NOTIFICATION_ID, notification(fileName, percent + "%", 100, percent).build());
                    }
                }
            }
        } catch (IOException | DownloadFailException e) {
            file.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        return file;
    }

    private NotificationCompat.Builder notification(String title, String text, int max, int progress) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.downloads),
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text);
        if (max > 0) {
            Intent stop = new Intent(this, DownloadNotificationButtonReciever.class)
                    .putExtra("notificationId", NOTIFICATION_ID);
            builder.setProgress(max, progress, false).setOngoing(true)
                    .addAction(0, "Stop", PendingIntent.getBroadcast(this, 0, stop,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }
}
