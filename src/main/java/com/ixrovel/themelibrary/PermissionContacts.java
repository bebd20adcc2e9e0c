/*
 * Holds request codes and permission-name arrays for storage, media and settings access, plus a
 * static Context that init stores and checkPermission reads; checkPermission's answer comes from
 * ThemeKt.hasStoragePermissions on that stored context.
 */
package com.ixrovel.themelibrary;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.elbelix.ThemeKt;

public class PermissionContacts {

    public final static int ACTION_WRITE_SETTINGS_REQUEST = 543;
    public static final int RC_READ_EXTERNAL_STORAGE = 120;
    public static final int RC_WRITE_SETTINGS = 121;
    public static final int RC_WRITE_EXTERNAL_STORAGE = 122;
    public static String[] WRITE_SETTINGS = {Manifest.permission.WRITE_SETTINGS};
    public static String[] WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] READ_AND_WRITE_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO exist only from API 33, so this array must be used
     * only on such devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static String[] READ_AND_WRITE_EXTERNAL_STORAGE_33 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * READ_MEDIA_VISUAL_USER_SELECTED exists only from API 34.
     */
    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static String[] READ_AND_WRITE_EXTERNAL_STORAGE_34 = {Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};

    /**
     * Stays null until init is called, and every checkPermission call depends on it.
     */
    private static Context context;


    public static void init(Context c) {
        context = c;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermission(String permission) {

        // Before init has run, every permission is reported as not granted.
        if (context == null)
            return false;
        else
            return ThemeKt.hasStoragePermissions(context);

    }


}
