package com.ixrovel.themelibrary;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Finds a removable storage card. */
public class ExternalStorage {

    /** The root of the first removable storage card, or null when there is none. */
    public static String getExtrnalData(Context context) {
        // There is one entry per storage volume, and an entry is null while its volume is
        // unavailable, hence the check.
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                String path = dir.getAbsolutePath();
                int end = path.indexOf("/Android/");
                // Cut before the app directory: "/storage/XXXX-XXXX/Android/data/pkg/files" gives
                // "/storage/XXXX-XXXX".
                return end > 0 ? path.substring(0, end) : path;
            }
        }
        return null;
    }
}
