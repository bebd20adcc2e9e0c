package logging;

import android.util.Log;

/**
 * Writes an error message to the log under the given tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        // valueOf turns a null message into the text "null", so Log always gets a string.
        Log.e(tag, String.valueOf(message));
    }
}
