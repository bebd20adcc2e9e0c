/*
 * Receives the new playback speed in hundredths, where 100 shows as 1.0X.
 */
package com.ixrovel.themelibrary.volume;

public interface ISpeedChangelistener {

    void onPlaybackSpeedChange(int speed);
}
