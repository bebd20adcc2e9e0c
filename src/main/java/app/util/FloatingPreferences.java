/*
 * Holds in-memory floating-player flags and saves one on/off value to private shared preferences.
 * It also offers a helper that mutes or unmutes the music stream.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;

public class FloatingPreferences {
    public static boolean muted = false;
    public static boolean active = true;
    public static boolean enabled = true;
    public static boolean isRunning = false;

    private static final String PREFS = "floating_preferences";
    private static final String KEY_MODE = "mode_on";

    public static void save(Context context, boolean on) {
        // apply() writes to disk asynchronously, but the in-memory preferences show the new value
        // at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_MODE, on).apply();
    }

    public static void setActive(Context context, boolean on) {
        // Writes the same mode_on key as saveEnabled, so whichever call runs last sets the stored
        // value; the static flags are left unchanged.
        save(context, on);
    }

    public static void saveEnabled(Context context, boolean on) {
        save(context, on);
    }

    public static void setStreamMuted(Context context, boolean muted) {
        // A null context, a missing AudioManager or any exception leaves the stream as it was.
        if (context != null) {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                     audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
                }
            } catch (Exception e) {
            }
        }
    }
}
