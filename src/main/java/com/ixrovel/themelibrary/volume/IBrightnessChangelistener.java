/*
 * Receives brightness events; `SpeedDialog` sends each slider value and a touch-start signal.
 */
package com.ixrovel.themelibrary.volume;

public interface IBrightnessChangelistener {

    void onBrightnessChange(int brightness);

    void onBrightnessChanged();
}
