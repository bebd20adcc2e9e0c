/*
 * Keeps one Equalizer, one BassBoost and one Virtualizer per process, created on first request
 * from a raw audio session id rather than from a MediaPlayer, and released together by
 * releaseEqualizer. As in EqualizerSingleton, the id passed after creation is ignored until
 * release.
 */
package com.ixrovel.themelibrary;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

public final class ExoEqualizerSingleton {
    private static volatile Equalizer instance;
    private static volatile BassBoost bassBoost;
    private static volatile Virtualizer virtualizer;

    private ExoEqualizerSingleton() {
    }

    /**
     * The parameter is an audio session id handed straight to the effect constructor.
     */
    public static BassBoost getBassboost(int mediaPlayer) {

        if (bassBoost == null) {
            // BassBoost.class and Virtualizer.class are the same lock objects used by
            // EqualizerSingleton, so creation in the two classes is serialized against each other.
            synchronized (BassBoost.class) {
                if (bassBoost == null) {
                    bassBoost = new BassBoost(10000, mediaPlayer);
                }
            }
        }
        return bassBoost;
    }

    public static Equalizer getInstance(int mediaPlayer) {

        if (instance == null) {
            synchronized (ExoEqualizerSingleton.class) {
                if (instance == null) {
                    instance = new Equalizer(500, mediaPlayer);
                }
            }
        }
        return instance;
    }

    public static Virtualizer getVirtualizer(int mediaPlayer) {
        if (virtualizer == null) {
            synchronized (Virtualizer.class) {
                if (virtualizer == null) {
                    virtualizer = new Virtualizer(10000, mediaPlayer);
                }
            }
        }
        return virtualizer;
    }

    public static void releaseEqualizer(){

        // Releasing and nulling each effect lets the getters create new ones for another session
        // afterwards.
        try {
            if (instance != null) {
                instance.release();
                instance = null;
            }
            if (bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
        }catch (Exception ignore){

        }


    }


}
