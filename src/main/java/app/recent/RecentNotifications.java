package app.recent;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.prefs.ColorRes;
import app.prefs.DrawableRes2;

import com.ixrovel.music.hamburger.RecentAddActivity;
import com.ixrovel.music.jobschedular.WorkerLastAddedFiles;
import com.ixrovel.themelibrary.ThemeUtils;

/**
 * Posts notifications about recently added videos through one high-importance channel, creating
 * that channel first on Android O and up. showSimpleNotification posts only on O and up;
 * showIntentNotification posts on every version and opens RecentAddActivity on tap. Both post
 * under id 1, so each new notification replaces the last.
 */
public final class RecentNotifications {

    /**
     * The log tag is taken from the worker class name, not this class.
     */
    public static final String TAG = WorkerLastAddedFiles.class.getSimpleName();

    public static void showSimpleNotification(final String contentDescription, final Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = RecentNotificationStrings.CHANNEL_NAME;
            String description = RecentNotificationStrings.CHANNEL_DESCRIPTION;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Both methods build the channel with the same id, name and importance; creating an
            // existing channel again does not duplicate it.
            NotificationChannel channel = new NotificationChannel("RECENT_ADDED_VIDEO_NOTIFICATION", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // getSystemService may return null; the channel is then not created, yet the
            // notification is still posted.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            // Priority applies only before Android O, so on this branch the channel's high
            // importance governs rather than the low priority set here.
            NotificationCompat.Builder b = new NotificationCompat.Builder(context,"RECENT_ADDED_VIDEO_NOTIFICATION")
                    .setSmallIcon(DrawableRes2.ic_notification)
                    .setContentTitle(RecentNotificationStrings.CONTENT_TITLE)
                    .setContentText(contentDescription)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setVibrate(new long [0]);
            NotificationManagerCompat notificationManagerCompat =  NotificationManagerCompat.from(context);
            notificationManagerCompat.notify(1, b.build());
        }
    }

    public static void showIntentNotification(final String title,final String msg, final Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = RecentNotificationStrings.CHANNEL_NAME;
            String description = RecentNotificationStrings.CHANNEL_DESCRIPTION;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("RECENT_ADDED_VIDEO_NOTIFICATION", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The extra marks that the activity was opened from this notification.
        Intent resultIntent = new Intent(context, RecentAddActivity.class);
        resultIntent.putExtra("COMING_FROM", "COMING_FROM_NOTIFICATION");
        // Request code 0 and an unchanging intent mean each call reuses the same pending intent;
        // the flags come from ThemeUtils.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, ThemeUtils.getPendingIntentFlag());

        // This runs on every Android version; before O the compat builder ignores the channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "RECENT_ADDED_VIDEO_NOTIFICATION")
                .setSmallIcon(DrawableRes2.ic_notification_recent)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setBadgeIconType(context.getResources().getColor(ColorRes.badge_color))
                .setContentText(msg)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(false);
        NotificationManagerCompat notificationManagerCompat =  NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(1, builder.build());
    }

}
