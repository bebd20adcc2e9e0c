package app.crash;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Process-wide logger under the tag "FirebaseCrashlytics". Of all the levels, only error() writes
 * to Logcat.
 */
public class CrashlyticsLogger {
    public static final CrashlyticsLogger sharedInstance = new CrashlyticsLogger("FirebaseCrashlytics");
    /**
     * Minimum level in android.util.Log priorities. 4 is INFO, so error (6) passes without any tag
     * setting.
     */
    public int level = 4;
    public final String tag;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;

    }

    public static CrashlyticsLogger getInstance() {
        return sharedInstance;
    }

    public final boolean isLoggable(int level) {
        // Passes if the message is at or above level, or if Log.isLoggable enables the tag. With
        // level 4, debug (3) passes only through the tag setting.
        return this.level <= level || Log.isLoggable(this.tag, level);
    }

    public void error(@NonNull String message) {
        error(message, (Throwable) null);
    }

    public void error(@NonNull String message, Throwable e) {
        if (this.isLoggable(6)) {
            Log.e(this.tag, message, e);
        }

    }

    public void warn(@NonNull String message) {
        warn(message, (Throwable) null);
    }

    public void warn(@NonNull String message, Throwable e) {
        // Only the level check is made; nothing is written at this level.
        this.isLoggable(5);

    }

    public void info(@NonNull String message) {
        info(message, (Throwable) null);
    }

    public void info(@NonNull String message, Throwable e) {
        // Only the level check is made; nothing is written at this level.
        this.isLoggable(4);

    }

    public void debug(@NonNull String message) {
        debug(message, (Throwable) null);
    }

    public void debug(@NonNull String message, Throwable e) {
        // Only the level check is made; nothing is written at this level.
        this.isLoggable(3);

    }

    public void verbose(@NonNull String message) {
        verbose(message, (Throwable) null);
    }

    public void verbose(@NonNull String message, Throwable e) {
        // Only the level check is made; nothing is written at this level.
        this.isLoggable(2);

    }
}
