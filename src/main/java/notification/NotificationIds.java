package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Ids of the players' notifications. A player screen that comes to the front clears the
 * background player's notification.
 */
public class NotificationIds {

    public static final int PLAYER_NOTIFICATION_ID = 1001;
    public static final int floatingPlayer = 1002;

    /**
     * Cancels only the background player's notification; a null context does nothing.
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(PLAYER_NOTIFICATION_ID);
        }
    }

    /**
     * Meant for a player screen's onResume.
     */
    public static void onResume(Context context) {
        clear(context);
    }
}
