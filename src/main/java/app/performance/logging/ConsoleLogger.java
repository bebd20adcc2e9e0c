package app.performance.logging;

import android.util.Log;

/**
 * Writes performance log messages to Logcat; only errors are emitted.
 */
public class ConsoleLogger {

    /**
     * Created on the first getInstance call; the synchronized accessor makes only one instance
     * through it.
     */
    public static ConsoleLogger instance;

    // Mutations are serialized through synchronized method.
    synchronized public static ConsoleLogger getInstance() {
        if (instance == null) {
            instance = new ConsoleLogger();
        }
        return instance;
    }

    public void debug(final String message) {
        // NO-OP.
    }

    /**
     * The only method that writes anything; all output goes under the FirebasePerformance tag.
     */
    public void error(final String message) {
        Log.e("FirebasePerformance", message);
    }

    public void info(final String message) {
        // NO-OP.
    }

    public void warn(final String message) {
        // NO-OP.
    }
}
