package com.ixrovel.themelibrary.dbstorage;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Tells the media store that a file was added, moved or removed. */
public class MediaScanner {
    private final Context context;

    public MediaScanner(Context context) {
        // The application context keeps no Activity alive while a scan runs.
        this.context = context.getApplicationContext();
    }

    public void scan(String path) {
        // Null paths are skipped.
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
