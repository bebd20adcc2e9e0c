/*
 * Turns the data payload of a push message into a notification that opens a page when tapped.
 * onMessageReceived reads "url" and "title" and, on Android 8.0 and later, makes sure the channel
 * exists. It then builds an intent for NotificationWVActivity that carries both values and posts
 * the notification under an id derived from the url. onCreate injects the service through the
 * component manager before the superclass sets up, so injected members are ready before any
 * message arrives.
 */
package com.zenlalin.core_pulgin.core.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrovel.music.notification.NotificationWVActivity;
import com.ixrovel.themelibrary.ThemeUtils;

import app.prefs.DrawableRes2;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * The push message service, injected through the service component. A message whose data holds a
 * "url" (and a "title") is posted as a notification that opens the page in NotificationWVActivity.
 */
public class FcmPushNotificationService extends FirebaseMessagingService {

    /**
     * The channel id used by both createNotificationChannel and the builder; the two must match,
     * or on Android 8.0 and later the notification would go to a channel that was never created.
     */
    private static final String CHANNEL = "PUSH_NOTIFICATION";

    @Override
    public void onCreate() {
        ((FcmPushNotificationService_GeneratedInjector) new ServiceComponentManager(this).generatedComponent())
                .injectFcmPushNotificationService(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        String url = message.getData().get("url");
        String title = message.getData().get("title");
        // Only the url is required; a message without a title still posts, with a null content
        // title and a null TOOLBAR_TITLE extra.
        if (url == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists only updates its name, so repeating this
            // on every message does no harm.
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A service is not an activity, so the activity it starts needs FLAG_ACTIVITY_NEW_TASK to
        // run in a task of its own.
        Intent open = new Intent(this, NotificationWVActivity.class)
                .putExtra("URL", url)
                .putExtra("TOOLBAR_TITLE", title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each page has its own id, so a later message does not replace an earlier one's page.
        int id = url.hashCode();
        // The url hash is also the PendingIntent request code; extras do not make pending intents
        // distinct, so different urls need different codes to keep their intents apart.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(DrawableRes2.ic_notification)
                .setContentTitle(title)
                .setContentText(url)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, open, ThemeUtils.getPendingIntentFlag()));
        // Posting under an id that is already showing replaces that notification, so the same url
        // sent twice leaves a single entry.
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }
}
