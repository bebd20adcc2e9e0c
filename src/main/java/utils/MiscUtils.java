package utils;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** Limits value to the range from min to max. */
    public static int clamp(int value, int min, int max) {
        // clamp(15, 0, 10) gives 10; if min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }
}
