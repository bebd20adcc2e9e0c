/*
 * Stores and reads string values in one private SharedPreferences file, which both methods open by
 * the same file name, so a value written by savePreference is read back by getPreference under the
 * same key. Writes go through apply, so they are queued and written to disk asynchronously.
 */
package com.velvodor.fenster.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomPrefrences {


    public static String LAST_PLAYED_VIDEO_KEY = "LAST_PLAYED_VIDEO";

    public static void savePreference(Context mContext, String key, String firebaseKey) {
        SharedPreferences spPromote = mContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spPromote.edit();
        editor.putString(key, firebaseKey);
        editor.apply();
    }

    // Load Key
    public static String getPreference(Context mContext, String key) {
        SharedPreferences spPromote = mContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);
        // Checking contains first tells a missing key, which returns null, apart from a stored
        // value; the empty-string default of getString is only a fallback.
        if (spPromote.contains(key)) {
            return spPromote.getString(key, "");
        }
        return null;
    }


}
