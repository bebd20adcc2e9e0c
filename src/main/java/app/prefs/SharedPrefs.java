package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Static helpers over one preferences file. Every method opens the same file name, so all keys
 * share a single namespace across value types.
 */
public class SharedPrefs {
    /**
     * Return boolean preference from shared preference
     * @param context
     * @param key to identify shared preferences
     */
    public static boolean readBoolean(Context context, String key) {
        // Mode 0 is the same value as Context.MODE_PRIVATE, which readInt names explicitly.
        SharedPreferences sharedPref = context.getSharedPreferences("com.music.rockes", 0);
        // The contains check decides the result, so the default passed to getBoolean below is only
        // a placeholder and is never returned.
        if (sharedPref.contains(key) == true) {
            return sharedPref.getBoolean(key, true);
        }
        return true;
    }

    /**
     * Return boolean preference from shared preference or default value
     * @param context
     * @param key to identify shared preferences
     * @param def default value to return
     */
    public static boolean readBooleanOr(Context context, String key, boolean def) {
        SharedPreferences sharedPref = context.getSharedPreferences("com.music.rockes", 0);
        if (sharedPref.contains(key) == true) {
            return sharedPref.getBoolean(key, true);
        }
        return def;
    }

    /**
     * Return int preference from shared preference
     * @param context
     * @param key to identify shared preferences
     */
    public static int readInt(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);
        if (sharedPref.contains(key) == true) {
            return sharedPref.getInt(key, 0);
        }
        return 0;
    }

    /**
     * Return int preference from shared preference
     * Supporting Multi Process modes
     * @param context
     * @param key to identify shared preferences
     */
    public static int readIntMultiProcess(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences("com.music.rockes", Context.MODE_MULTI_PROCESS);
        if (sharedPref.contains(key) == true) {
            return sharedPref.getInt(key, 0);
        }
        return 0;
    }

    /**
     * Return long preference from shared preference
     * @param context
     * @param key to identify shared preferences
     */
    public static long readLong(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences("com.music.rockes", 0);
        if (sharedPref.contains(key) == true) {
            return sharedPref.getLong(key, 0);
        }
        return 0;
    }

    /**
     * Return string preference from shared preference, or null if it is not set
     * @param context
     * @param key to identify shared preferences
     */
    public static String readString(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences("com.music.rockes", 0);
        if (sharedPref.contains(key) == true) {
            return sharedPref.getString(key, "");
        }
        return null; 
    }
           
    /**
     * Write boolean to shared preference
     * @param context
     * @param key to identify shared preferences
     * @param value boolean value to write in shared preferences
     */
    public static void writeBoolean(Context context, String key, boolean value) {
    	Editor editor = context.getSharedPreferences("com.music.rockes", 0).edit();
		editor.putBoolean(key, value);
		editor.apply();
    }
    
    /**
     * Write int to shared preference
     * @param context
     * @param key to identify shared preferences
     * @param value int value to write in shared preferences
     */
    public static void writeInt(Context context, String key, int value) {
    	Editor editor = context.getSharedPreferences("com.music.rockes", 0).edit();
		editor.putInt(key, value);
		editor.apply();
    }
    
    /**
     * Write int to shared preference
     * Supporting Multi Process modes
     * @param context
     * @param key to identify shared preferences
     * @param value int value to write in shared preferences
     */
    public static void writeIntMultiProcess(Context context, String key, int value) {
    	Editor editor = context.getSharedPreferences("com.music.rockes", Context.MODE_MULTI_PROCESS).edit();
		editor.putInt(key, value);
		editor.apply();
    }
    
    /**
     * Write long to shared preference 
     * @param context
     * @param key to identify shared preferences
     * @param value long value to write in shared preferences
     */ 
    public static void writeLong(Context context, String key, Long value) {
    	Editor editor = context.getSharedPreferences("com.music.rockes", 0).edit();
		editor.putLong(key, value);
		editor.apply();
    }

    /**
     * Write string to shared preference
     * @param context
     * @param key to identify shared preferences
     * @param value string value to write in shared preferences
     */
    public static void writeString(Context context, String key, String value) {
    	Editor editor = context.getSharedPreferences("com.music.rockes", 0).edit();
		editor.putString(key, value);
		editor.apply();
    }
}
