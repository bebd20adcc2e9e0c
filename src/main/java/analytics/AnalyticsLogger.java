package analytics;

import android.content.Context;
import android.util.Log;

/** Records the screens opened and the events on them in the log. */
public class AnalyticsLogger {
    private static final String TAG = "Analytics";

    public static void logEvent(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void logEvent(Context context, String event, String value) {
        // A null value is logged as "null".
        Log.d(TAG, event + ": " + value);
    }

    public static void logScreen(Context context, String screen) {
        Log.d(TAG, "screen: " + screen);
    }
}
