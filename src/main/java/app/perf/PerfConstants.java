/*
 * Constant SDK settings: a boxed default-enabled flag set to false, a version string and an SDK
 * name.
 */
package app.perf;

public final class PerfConstants {
    public static final Boolean DEFAULT_ENABLED = false;
    /**
     * Version of the SDK.
     */
    public static final String VERSION = "20.3.2";
    public static final String SDK_NAME = "FIREPERF";
}
