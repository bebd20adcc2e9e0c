package com.ixrovel.themelibrary.volume;

/**
 * Receives the volume level chosen on a volume slider.
 */
public interface IVolumeChangelistener {
    /**
     * Called once per change, with the slider's new level.
     */
    void onVolumeChange(int volume);
}
