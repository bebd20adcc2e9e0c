package com.ixrovel.themelibrary;

import android.util.Log;

/** Writes the floating player's debug lines to the Android log. */
public class LogHelper {

    public static void d(String tag, String message) {
        // Logs at debug level with no filtering of its own.
        Log.d(tag, message);
    }
}
