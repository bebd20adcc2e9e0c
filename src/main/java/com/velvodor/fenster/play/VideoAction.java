/*
 * Enumerates three video actions; getAll returns a new array of them in declaration order, so
 * callers can change it without touching the enum.
 */
package com.velvodor.fenster.play;

public enum VideoAction {
    LOCK_VIDEO, PLAY_IN_BACKGROUND, FETCHDATA;

    VideoAction() {

    }

    public static VideoAction[] getAll() {
        return new VideoAction[]{LOCK_VIDEO, PLAY_IN_BACKGROUND, FETCHDATA};
    }
}
