/*
 * Holds the key names and fixed values used across the app's settings, and wraps Android
 * SharedPreferences in static typed getters and setters. Most accessors open one private
 * preferences file under a fixed name, so a key written by a setter of one type must be read back
 * by the getter of that same type. The two rotate accessors use a separate file named after the
 * package instead. Getters check contains first and fall back to a default when the key is absent.
 * The remaining helpers read package version data and the clock, or derive values such as a
 * persistent random user id and a cached decoder flag.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.UUID;

@SuppressWarnings("ALL")
public class AppThemePrefrences {


    public static final short DEFAULT_BASSBBOST = 10;
    public static String MUSIC_BB_LAST_VALUE = "music_bb_value";
    public static String MUSIC_VR_LAST_VALUE = "music_vr_last_value";


    public static final String SHOW_HISTORY_ON_HOME = "HISTORY_ON_HOME";
    public static final String GALLERY_AD_OPENED_TIME = "GALLERY_AD_OPEN_TIME";
    public static final String INTERSTITIAL_AD_OPENED_TIME = "INTS_AD_OPEN_TIME";
    public static final String CLOSE_ALL_TAB_FROM_NOTIFICATION = "CLOSE_ALL_TAB_FROM_NOTIFICATION";
    /**
     * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000, computed in int, which it fits, then
     * widened to long.
     */
    public static final long NUMBER_OF_HOURS_FROM_MILLIS = 1000 * 60 * 60;
    public static final String RESUME_PLAY = "RESUME_PLAY";
    public static final String RESUME_STATUS = "RESUME_STATUS";
    public static final String LAST_TOP_BUTTON = "LAST_TOP_BUTTON";
    public static final String SCREEN_BRIGHTNESS = "SCREEN_BRIGHTNESS";
    public static final String REPEAT_MODE = "REPEAT_MODE";
    public static final String AUTO_PLAY = "AUTO_PLAY";
    public static final String REMEMBER_BRIGHTNESS = "REMEMBER_BRIGHTNESS";
    public static final String NETWORK_STREAM = "NETWORK_STREAM";
    public static final String SLEEP_TIME = "SLEEP_TIME";
    public static final String SPLASH_OPENED_COUNT = "SPLASH_OPENED_COUNT";
    public static final String FIRST_TIME_OPEN_APP = "FIRST_TIME_OPEN_APP";
    public static final String SPLASH_OPENED_TIME_AT_FIRST_LAUNCH = "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH";
    public static final String DP_DATA_API_TIME = "DP_DATA_API_TIME";
    public static final String EQUILIZER_SELECTED_BAND = "eqz_select_band";
    public static final String EQUILIZER_SELECTED_REVERB = "equilizer_selected_reverb";
    public static final String EQUALIZER_SAVED_FILE_NAME = "rocks_eqz.ser";
    public static final String EQ_ENABLED_SETTINGS = "EQ_ENABLED";
    /**
     * Stored state codes where 0 means enabled and 1 disabled, so a stored int cannot be read as a
     * truth value; compare against these constants.
     */
    public static final int EQ_STATE_ENABLED = 0;
    public static final int EQ_STATE_DISABLED = 1;
    public static final String LIST_COLUMN_COUNT = "LIST_COLUMN_COUNT";
    public static final String VIDEO_FOLDER_SORT_BY = "VIDEO_FOLDER_SORT_BY";
    /**
     * Has the same key text as VIDEO_FOLDER_SORT_BY, so both constants name one stored entry and
     * writing through either changes what the other reads.
     */
    public static final String PHOTO_ALBUM_SORT_BY = "VIDEO_FOLDER_SORT_BY";
    public static final String VIDEO_SORT_BY = "VIDEO_SORT_BY";
    public static final String PHOTO_SORT_BY = "PHOTO_SORT_BY";
    public static final String PIN_VALUE = "PIN_VALUE";
    public static final String LOOP_FLAG = "LOOP_FLAG";
    public static final String LASTOPENTIME = "LASTOPENTIME";
    public static final String HIDER_URI = "HIDER_URI";
    public static final String BATTERY_TIME = "BATTERY_TIME";
    public static final String PIN_RECOVERY_EMAILID_NEW = "PIN_RECOVERY_EMAILID_NEW";
    public static final String DELETE_PHOTO_DIALOG_NOT_SHOW = "DELETE_PHOTO_DIALOG_NOT_SHOW";
    public static final String PHOTO_LIST_COLUMN_COUNT = "PHOTO_LIST_COLUMN_COUNT";
    public static final String DO_NOT_ASK_DENY = "do_not_ask";
    public static final String FIRST_TIME = "FIRST_TIME";
    public static final String APP_LANGAUGE = "APP_LANGAUGE";
    public static final String NIGHT_MODE = "NIGHT_MODE";
    public static final String DELETE_DIALOG_NOT_SHOW_PHOTO = "PHOTO_DELETE_DIALOG";
    public static final String LOGOUT_ONLINE = "LOGOUT_ONLINE_DIALOG_NOT_SHOW";
    public static final String EXTENSION_MODE = "EXTENSION_MODE";
    public static final String TEMP_VALE = "YOU_KNOW_THE";
    public static final String PIN_RECOVERY_EMAILID = "PIN_RECOVERY_EMAILID";
    public static final String MUSIC_SORT_BY = "MUSIC_SORT_BY";
    public static final long DOUBLETAP_DURATION = 300;
    public static final String PINCH_TO_ZOOM = "PINCH_TO_ZOOM";
    public static final String CLEAR_CACHE = "CLEAR_CACHE";
    public static final String DEFAULT_SUBTITLE = "DEFAULT_SUBTITLE";
    public static final String USER_UUID = "USER_UUID";
    public static final String PYO_USER = "YOYO_DONE";
    public static final String PYO_JSON_DATA = "PYO_JSON_DATA";
    public static final String PYO_ORD = "PYO_ORD";
    public static final String PYO_SKU = "PYO_SKU";
    public static final String PYO_TOKN = "PYO_TOKN";
    public static final String PYO_STATE = "PYO_STATE";
    public static final String PYO_TIME_STAMP = "PYO_TIME_STAMP";
    public static final String IS_OLD_USER = "IS_OLD_USER";
    public static final String ON_BOARDING_TYPE_VALUE = "ON_BOARDING_TYPE";
    public static final String SHOW_HIDDEN_FILES = "show_hidden_files";
    public static final String SAVE_DIALOG_DATA = "save_dialog_data";
    public static final String ORIENTATION_PLAYER_STATUS = "rotate";
    public static final String IS_REELS_HELP_SHOW = "IS_REELS_HELP_SHOW";



    public static final String SOFTWARE_DECODER = "SOFTWARE_DECODER";

    /**
     * Cached copy of the SOFTWARE_DECODER setting. It stays false until setSoftwareDecoderMode
     * runs, and it does not follow later writes to the preference until that method is called
     * again.
     */
    public static boolean swDecoderMode;

    public static int GALLERY_NUMBER_OF_HOURS = 30;
    /**
     * One minute in milliseconds, 60 × 1000.
     */
    public static int NUMBER_OF_MINUTES_FROM_MILLIS = 60000;




    /**
     * Looks up this app's own PackageInfo by its package name and returns versionCode. If the
     * lookup throws NameNotFoundException, the trace is printed and 0 is returned, so callers
     * cannot tell a failure from a version code of 0.
     */
    public static int getAppVersionCode(Context context) {

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }


        return 0;
    }

    /**
     * Same lookup as getAppVersionCode, but for versionName; the empty string set up front is what
     * callers get when the lookup fails.
     */
    public static String getAppVersionName(Context context) {

        String version = "";

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);

            version = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }


        return version;
    }

    /**
     * Calendar.getInstance holds the current moment, so this is epoch time in milliseconds on the
     * same base as System.currentTimeMillis.
     */
    public static long getCurrentTimeInMilliSeconds() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * A null context yields 0, the same value as a count that was never stored, so a missing
     * context looks like a first launch.
     */
    public static int getSplashLaunchCount(Context context) {

        if (context != null) {
            return AppThemePrefrences.GetIntSharedPreference(context, AppThemePrefrences.SPLASH_OPENED_COUNT);
        }

        return 0;
    }

    // Returns the stored user id, creating and saving a random one on first use
    public static String getUserId(Context context) {
        String pkg = AppThemePrefrences.GetSharedPreference(context, AppThemePrefrences.USER_UUID);
        // Empty covers both a missing key, for which GetSharedPreference returns null, and a
        // stored empty string. On the first call a random UUID string is saved and returned; later
        // calls find it and return the same text.
        if (TextUtils.isEmpty(pkg)) {
            pkg = UUID.randomUUID().toString();
            // Fallback: if the generated text is empty, the current time in milliseconds as
            // decimal text becomes the id.
            if (TextUtils.isEmpty(pkg)) {
                pkg = System.currentTimeMillis() + "";
            }
            // apply updates the in-memory preferences at once, so a second call in the same
            // process sees the new id even before the disk write finishes.
            AppThemePrefrences.SetSharedPreference(context, AppThemePrefrences.USER_UUID, pkg);
        }
        return pkg;
    }

    public static void setSoftwareDecoderMode(Context context) {

        // Reads with default false, so an absent key leaves swDecoderMode false.
        swDecoderMode = GetBooleanSharedPreference(context, AppThemePrefrences.SOFTWARE_DECODER, false);

    }



    /**
     * Unlike most getters, this one checks the context for null. It returns null both for a null
     * context and for an absent key, and the stored text otherwise; a key holding a non-String
     * value makes getString throw ClassCastException.
     */
    public static String GetSharedPreference(Context pContext, String pStrKey) {

        if (pContext != null) {
            // All typed accessors except the rotate pair open this same private file, so keys of
            // every type share one namespace.
            SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);
            if (pPreference.contains(pStrKey)) {
                String value = pPreference.getString(pStrKey, "");
                return value;
            }
        }

        return null;
    }

    public static String GetSharedPreferenceWithDefaultValue(Context pContext, String pStrKey, String defaultValue) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        // Only presence decides the result: a present key returns its stored text even when that
        // text is empty, and defaultValue is returned only for an absent key.
        if ((pPreference.contains(pStrKey))) {
            String value = pPreference.getString(pStrKey, defaultValue);
            return value;
        }

        return defaultValue;
    }

    public static void SetSharedPreference(Context pContext, String pStrKey, String pStrValue) {

        SharedPreferences.Editor pEditor = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE).edit();

        pEditor.putString(pStrKey, pStrValue);

        // apply writes to memory at once and to disk in the background, returning without waiting
        // or reporting a failure.
        pEditor.apply();
    }

    public static boolean GetBooleanSharedPreference(Context pContext, String pStrKey) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        boolean value = false;
        // For an absent key the result is false, so a never-set flag reads exactly as if false had
        // been stored.
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getBoolean(pStrKey, false);
        }

        return value;
    }

    /**
     * Same as the two-argument form but with the caller's default; for example
     * GetBooleanSharedPreference(ctx, key, true) returns true until false is stored.
     */
    public static boolean GetBooleanSharedPreference(Context pContext, String pStrKey, boolean dVal) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        boolean value = dVal;
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getBoolean(pStrKey, dVal);
        }

        return value;
    }

    public static boolean GetBooleanSharedPreferenceMultiProcess(Context pContext, String pStrKey) {

        // MODE_MULTI_PROCESS asks the platform to reload the file if another process changed it,
        // so this getter can see writes made outside the current process.
        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_MULTI_PROCESS);

        boolean value = false;
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getBoolean(pStrKey, false);
        }

        return value;
    }

    public static void SetBooleanSharedPreference(Context pContext, String pStrKey, boolean pStrValue) {

        PreferenceManager.getDefaultSharedPreferences(pContext);

        SharedPreferences.Editor pEditor = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE).edit();

        pEditor.putBoolean(pStrKey, pStrValue);

        pEditor.apply();
    }
    public static void SetBooleanSharedPreferenceMultiProcess(Context pContext, String pStrKey, boolean pStrValue) {

        PreferenceManager.getDefaultSharedPreferences(pContext);

        // Pairs with GetBooleanSharedPreferenceMultiProcess; both use the same file as the other
        // accessors, and only the mode differs.
        SharedPreferences.Editor pEditor = pContext.getSharedPreferences("com.music.rockes", Context.MODE_MULTI_PROCESS).edit();

        pEditor.putBoolean(pStrKey, pStrValue);

        pEditor.apply();
    }

    public static int GetIntSharedPreference(Context pContext, String pStrKey) {

        // A null context returns 0 instead of throwing, the same as an absent key; the
        // three-argument overload has no such check.
        if (pContext == null) {
            return 0;
        }

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        int value = 0;
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getInt(pStrKey, 0);
        }

        return value;
    }

    public static int GetIntSharedPreference(Context pContext, String pStrKey, int defaultValue) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        // Example: with the key absent, GetIntSharedPreference(ctx, key, 2) returns 2; after
        // SetIntSharedPreference(ctx, key, 0) it returns 0, because presence, not the value,
        // decides whether the default is used.
        if ((pPreference.contains(pStrKey))) {
            int value = pPreference.getInt(pStrKey, defaultValue);
            return value;
        }

        return defaultValue;
    }

    public static void SetIntSharedPreference(Context pContext, String pStrKey, int pStrValue) {

        SharedPreferences.Editor pEditor = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE).edit();

        pEditor.putInt(pStrKey, pStrValue);

        pEditor.apply();
    }

    /**
     * A value written here must be read back with GetFloatSharedPreference, since reading a float
     * entry through another typed getter throws ClassCastException.
     */
    public static void SetFloatSharedPreference(Context pContext, String pStrKey, float pStrValue) {

        SharedPreferences.Editor pEditor = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE).edit();

        pEditor.putFloat(pStrKey, pStrValue);

        pEditor.apply();
    }

    public static long GetLongSharedPreference(Context pContext, String pStrKey) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        long value = 0;
        // An absent key reads as 0, the same as a stored 0.
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getLong(pStrKey, 0);
        }

        return value;
    }

    public static long GetLongSharedPreference(Context pContext, String pStrKey, long defaultValue) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);


        if ((pPreference.contains(pStrKey))) {
            long value = pPreference.getLong(pStrKey, defaultValue);
            return value;
        }


        return defaultValue;
    }

    /**
     * pStrValue is a boxed Long and putLong takes a primitive, so passing null throws
     * NullPointerException when it is unboxed.
     */
    public static void SetLongSharedPreference(Context pContext, String pStrKey, Long pStrValue) {

        SharedPreferences.Editor pEditor = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE).edit();

        pEditor.putLong(pStrKey, pStrValue);

        pEditor.apply();
    }

    public static float GetFloatSharedPreference(Context pContext, String pStrKey) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        float value = 0.0f;
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getFloat(pStrKey, 0.0f);
        }

        return value;
    }

    public static float GetFloatSharedPreference(Context pContext, String pStrKey, float dVal) {

        SharedPreferences pPreference = pContext.getSharedPreferences("com.music.rockes", Context.MODE_PRIVATE);

        float value = dVal;
        // Returns dVal for an absent key; a present key returns its stored float.
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getFloat(pStrKey, dVal);
        }

        return value;
    }

    /**
     * Writes to a separate private file named after the package, not the shared file above, so a
     * value set here is visible only through GetRotateSharedPreference.
     */
    public static void SetRotateSharedPreference(Context pContext, String pStrKey, int pStrValue) {

        SharedPreferences.Editor pEditor = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE).edit();

        pEditor.putInt(pStrKey, pStrValue);

        pEditor.apply();
    }

    public static int GetRotateSharedPreference(Context pContext, String pStrKey) {

        SharedPreferences pPreference = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE);

        int value = 0;
        // An absent key in the package-named file reads as 0.
        if ((pPreference.contains(pStrKey))) {
            value = pPreference.getInt(pStrKey, 0);
        }

        return value;
    }
}
