/*
 * Handles the broadcast sent by a download notification's stop button. It cancels that
 * notification by its id extra, calls DownloadManager.stop, and then informs the registered
 * listener if one is set. The listener lives in a static field, so every receiver instance shares
 * it.
 */
package com.ixrovel.video.downloader.download_feature;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadNotificationButtonReciever extends BroadcastReceiver {

    /**
     * Only one listener is kept. Each set call replaces the previous one, and passing null clears
     * it.
     */
    private static OnDownloaderNotificationButtonListener onDownloaderNotificationButtonListener;

    public static void setListenerStopButton(OnDownloaderNotificationButtonListener listener) {
        onDownloaderNotificationButtonListener = listener;
    }

    public interface OnDownloaderNotificationButtonListener {
        void onClickStop();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Id of the notification whose stop button was pressed
        int notificationId = intent.getIntExtra("notificationId", 0);

        // Here you can cancel notification
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the intent has no id extra, the default 0 is used, so notification 0 is cancelled.
        manager.cancel(notificationId);

        DownloadManager.stop();
        if (onDownloaderNotificationButtonListener != null) {
            onDownloaderNotificationButtonListener.onClickStop();
        }
    }
}
