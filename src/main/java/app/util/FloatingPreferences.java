package app.util;

import android.content.Context;
import android.media.AudioManager;

public class FloatingPreferences {
    public static boolean muted = false;

    /**
     * Mutes or unmutes the music stream. A null context, a missing audio service or any thrown
     * exception is silently ignored.
     */
    public static void setStreamMuted(Context context, boolean muted) {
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
