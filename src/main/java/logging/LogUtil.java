package logging;

import android.util.Log;

/** Writes the player's debug and error lines to the Android log. */
public class LogUtil {

    /**
     * Thin wrappers over android.util.Log at error and debug level.
     */
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
