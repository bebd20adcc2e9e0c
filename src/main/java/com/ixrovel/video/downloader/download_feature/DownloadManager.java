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
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos;
import com.ixrovel.video.downloader.download_feature.lists.DownloadQueues;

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
 * A finished video leaves the queue (downloads.dat) for the finished list (completed.dat), the app
 * is told by the "com.video.download.finished_video_action" broadcast (its file in "PATH"), and the
 * next video of the queue starts; a failed or stopped one stays in the queue. A video without a
 * name is saved under the time its download starts.
 */
public class DownloadManager extends Service {

    private static final String CHANNEL = "downloads";
    private static final int NOTIFICATION_ID = 2001;

    /**
     * Static, so stop() reaches the running download without a service instance. Volatile, because
     * the download thread polls it.
     */
    private static volatile boolean stopped;
    /**
     * Written by the download thread and read by getProgress on other threads, so all three are
     * volatile.
     */
    private static volatile String currentLink;
    private static volatile int currentPercent;

    /**
     * Guarded by this. True while the download thread lives, so a second start hands its video
     * over instead of opening a second thread.
     */
    private boolean running;
    /**
     * The newest start id. stopSelf with it stops the service only if no later start has arrived.
     */
    private int lastStartId;
    /** A video started while another runs; the running thread downloads it next. */
    private DownloadVideo pending;

    /** The percent done of the video with this link, or -1 when it is not downloading. */
    public static int getProgress(String link) {
        // A null link gets -1, and so does every link between downloads, since currentLink is
        // cleared after each one.
        return link != null && link.equals(currentLink) ? currentPercent : -1;
    }

    public static void stop() {
        stopped = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent, or a start with no link, has nothing to download.
        // stopSelf(startId) ends the service unless a newer start came.
        if (intent == null || intent.getStringExtra("link") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        DownloadVideo start = new DownloadVideo();
        start.link = intent.getStringExtra("link");
        start.name = intent.getStringExtra("name");
        start.type = intent.getStringExtra("type");
        // running and pending change only under this lock, the same one the thread takes when it
        // decides to exit. A start therefore cannot slip in after the thread has chosen to stop.
        synchronized (this) {
            lastStartId = startId;
            if (running) {
                // The callers stop() the running video before such a start, so it follows at once.
                pending = start;
                return START_NOT_STICKY;
            }
            running = true;
        }
        // Cleared before the new thread starts, so a stop() left over from an earlier download
        // does not abort the first read.
        stopped = false;
        new Thread(() -> {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            DownloadVideo next = start;
            while (next != null) {
                // A missing or empty name becomes the start time in milliseconds, e.g.
                // 1234567890123.mp4 for type mp4.
                if (next.name == null || next.name.isEmpty()) {
                    next.name = String.valueOf(System.currentTimeMillis());
                }
                try {
                    File file = download(next.link, next.name + "." + next.type, manager);
                    // The same notification id replaces the progress notification with the result.
                    manager.notify(NOTIFICATION_ID, notification(next.name, "Download complete", 0, 0).build());
                    next = finished(next, file);
                } catch (IOException | DownloadFailException e) {
                    manager.notify(NOTIFICATION_ID, notification(next.name, "Download failed", 0, 0).build());
                    next = null;
                } finally {
                    // Cleared on every outcome so getProgress stops reporting this link.
                    currentLink = null;
                }
                // A pending start replaces the queue's next video. stopped is reset because the
                // stop() before that start was meant for the previous video.
                synchronized (DownloadManager.this) {
                    if (pending != null) {
                        next = pending;
                        pending = null;
                        stopped = false;
                    } else if (next == null) {
                        running = false;
                        stopSelf(lastStartId);
                    }
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String link, String fileName, NotificationManager manager)
            throws IOException, DownloadFailException {
        // FileOutputStream truncates, so a file of the same name in the folder is overwritten.
        File file = new File(StorageUtils.getPublicDownloadedVideoStorageDir(), fileName);
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // currentPercent is reset before currentLink is set, so a reader that sees the new link
        // never gets the previous video's percent.
        currentPercent = 0;
        currentLink = link;
        try {
            // Any 4xx or 5xx response fails before the file is opened. HttpURLConnection follows
            // redirects only within the same protocol.
            if (connection.getResponseCode() >= 400) {
                throw new DownloadFailException("HTTP " + connection.getResponseCode());
            }
            // -1 when the server sends no length; the percent then stays 0 throughout.
            long total = connection.getContentLengthLong();
            long done = 0;
            int shown = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per buffer, so a stop takes effect after at most one more read
                    // of up to 8192 bytes. A read that blocks delays it.
                    if (stopped) {
                        throw new DownloadFailException("Stopped");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: 4,096,000 of 8,192,000 bytes gives 50. done * 100 is long
                    // arithmetic, so it does not overflow for real file sizes.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Notifies only when the whole percent changes, at most about 101 times per
                    // file rather than once per buffer.
                    if (percent != shown) {
                        shown = percent;
                        currentPercent = percent;
                        manager.notify(NOTIFICATION_ID, notification(fileName, percent + "%", 100, percent).build());
                    }
                }
            }
        } catch (IOException | DownloadFailException e) {
            // Deletes the partial file on a stop or failure, then rethrows so the caller reports
            // it.
            file.delete();
            throw e;
        } finally {
            // Runs on every outcome, including the HTTP error path.
            connection.disconnect();
        }
        return file;
    }

    /** Moves the video to the finished list, tells the app, and returns the queue's next video. */
    private synchronized DownloadVideo finished(DownloadVideo video, File file) {
        // Matched by link. The queued entry takes the place of the passed video, so its stored
        // fields carry over, with the name actually used for the file.
        DownloadQueues queue = DownloadQueues.load(this);
        for (DownloadVideo queued : queue.getList()) {
            if (video.link.equals(queued.link)) {
                queued.name = video.name;
                video = queued;
                // The loop breaks right after this removal, so iteration never resumes over the
                // changed list.
                queue.getList().remove(queued);
                queue.save(this);
                break;
            }
        }
        // A video not found in the queue is still recorded, with the fields it was started with.
        video.storagePath = file.getAbsolutePath();
        video.storagefilename = file.getName();
        CompletedVideos completed = CompletedVideos.load(this);
        // Index 0 keeps the finished list newest first.
        completed.videos.add(0, video);
        completed.save(this);
        // setPackage keeps this broadcast inside the app.
        sendBroadcast(new Intent("com.video.download.finished_video_action").setPackage(getPackageName())
                .putExtra("PATH", file.getAbsolutePath()));
        // Read from the queue saved above, so the video just finished is not handed back.
        return queue.getTopVideo();
    }

    private NotificationCompat.Builder notification(String title, String text, int max, int progress) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating an existing channel again changes at most its
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.downloads),
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text);
        // max 0 marks a final message: no bar, not ongoing so the user can dismiss it, and no Stop
        // button.
        if (max > 0) {
            Intent stop = new Intent(this, DownloadNotificationButtonReciever.class)
                    .putExtra("notificationId", NOTIFICATION_ID);
            // FLAG_IMMUTABLE is required for PendingIntents from Android 12. FLAG_UPDATE_CURRENT
            // refreshes the one request-code-0 intent.
            builder.setProgress(max, progress, false).setOngoing(true)
                    .addAction(0, "Stop", PendingIntent.getBroadcast(this, 0, stop,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }
}
