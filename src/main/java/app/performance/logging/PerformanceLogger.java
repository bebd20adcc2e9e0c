/*
 * Gates log calls behind a runtime switch and passes the calls that get through to a
 * ConsoleLogger. One shared instance is created lazily, and tests can build their own instance
 * with a chosen delegate. Each level has a plain and a formatted variant. With the default
 * ConsoleLogger only error messages reach Logcat, because its other levels do nothing.
 */
package app.performance.logging;

import androidx.annotation.VisibleForTesting;

import java.util.Locale;

/**
 * Forwards performance log messages to a {@link ConsoleLogger} while logging is enabled.
 * Logging is disabled by default.
 */
public class PerformanceLogger {

    public volatile static PerformanceLogger instance;
    public final ConsoleLogger delegate;

    /**
     * Starts false, so every call is dropped until setEnabled(true) is called.
     */
    public boolean enabled = false;

    // Lazily created singleton, guarded by double-checked locking on the class.
    public static PerformanceLogger getInstance() {
        if (instance == null) {
            synchronized (PerformanceLogger.class) {
                if (instance == null) {
                    instance = new PerformanceLogger();
                }
            }
        }
        return instance;
    }

    @VisibleForTesting
    public PerformanceLogger(final ConsoleLogger delegate) {
        // A null delegate falls back to the shared ConsoleLogger; the no-argument constructor
        // relies on this.
        this.delegate = delegate == null ? ConsoleLogger.getInstance() : delegate;
    }

    public PerformanceLogger() {
        this(null);
    }

    public void debug(final String message) {
        if (enabled) {
            delegate.debug(message);
        }
    }

    public void debugFormatted(final String format, final Object... args) {
        if (enabled) {
            // Formatting happens only when logging is enabled, so disabled calls skip
            // String.format. Locale.ENGLISH keeps numbers the same on every device locale, so
            // "%.1f" with 1.5 gives "1.5" and not "1,5".
            delegate.debug(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void error(final String message) {
        if (enabled) {
            delegate.error(message);
        }
    }

    public void errorFormatted(final String format, final Object... args) {
        if (enabled) {
            delegate.error(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void info(final String message) {
        if (enabled) {
            delegate.info(message);
        }
    }

    public void infoFormatted(final String format, final Object... args) {
        if (enabled) {
            delegate.info(String.format(Locale.ENGLISH, format, args));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void warn(final String message) {
        if (enabled) {
            delegate.warn(message);
        }
    }

    public void warnFormatted(final String format, final Object... args) {
        if (enabled) {
            delegate.warn(String.format(Locale.ENGLISH, format, args));
        }
    }
}
