/*
 * Creates FloatingPlayerController instances and exposes them as VideoPlayerManager.
 */
package app.player;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class PlayerFactory {

    public static VideoPlayerManager instance = null;
    /**
     * Each call constructs a new controller and overwrites instance; an existing one is never
     * reused.
     */
    public static VideoPlayerManager getOrCreate(
            Context context,
            DefaultTrackSelector.Parameters trackSelectorParameters) {
        instance = new FloatingPlayerController(context, trackSelectorParameters);
        return instance;
    }

    public static VideoPlayerManager create(
            Context context,
            DefaultTrackSelector.Parameters trackSelectorParameters) {
        return getOrCreate(context, trackSelectorParameters);
    }
}
