package com.ixrovel.themelibrary;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a Uri that another app hands over into a file path.
 */
public class FileUtils {

    public final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * A file Uri gives its path; a content Uri gives the file path the media store holds for it,
     * or null when it holds none.
     */
    public String getPath(Uri uri) {
        // A file Uri carries its path itself; every other scheme goes to the content resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, the early return included.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A provider without a DATA column gives -1 here, which ends in null.
                if (column != -1) {
                    return cursor.getString(column);
                }
            }
        }
        return null;
    }
}
