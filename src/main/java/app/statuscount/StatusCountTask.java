/*
 * Counts, on a background thread, videos taken and status video files modified after the time
 * stored under LASTOPENTIME, then hands the total to the screen callback. doInBackground queries
 * the media store first, then scans the status folder, and scans a second path only when the first
 * yields no files. A null result, returned when storage permission is missing, makes onPostExecute
 * skip the callback.
 */
package app.statuscount;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.elbelix.ThemeKt;

import app.callbacks.ScreenCallbacks;
import app.files.VideoFileFilter;

import java.io.File;

public class StatusCountTask extends AsyncTask<Void, Void, Integer> {

    public ScreenCallbacks callback;
    public final String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_TAKEN};
    public Context context;

    public StatusCountTask(Context context, ScreenCallbacks callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        if (!ThemeKt.hasStoragePermissions(this.context)) {
            return null;
        }

        Long lastOpen = AppThemePrefrences.GetLongSharedPreference(this.context, "LASTOPENTIME");

        // The stored time is concatenated into the filter, so with a stored value of 1000 only
        // rows whose date taken exceeds 1000 match.
        String selection = MediaStore.Video.Media.DATE_TAKEN + " > " + lastOpen;

        ContentResolver mContentResolver = this.context.getApplicationContext().getContentResolver();

        final Uri uriContact = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        int m = 0;
        Cursor mCursor = mContentResolver.query(uriContact, projection, selection, null, null);
        // The query count is used only when a positive last-open time is stored; otherwise m stays
        // 0 but the cursor is still closed.
        if (mCursor != null && lastOpen > 0) {
            mCursor.moveToFirst();
            m = mCursor.getCount();
            mCursor.close();
        } else if (mCursor != null) {
            mCursor.close();
        }

        File statusFile = new File(StorageUtils.STATUS_PATH);
        // Starts empty so the check below sees length 0 when the folder is missing, cannot be
        // listed, or the scan throws.
        File[] statusContent = new File[]{};

        // Count status files modified since the last open
        try {
            if (statusFile.exists()) {
                File[] listed = statusFile.listFiles(new VideoFileFilter());
                if (listed != null) {
                    statusContent = listed;
                    for (File file : statusContent) {
                        if (file != null && file.exists()) {
                            // A file counts only when a positive last-open time exists and its
                            // modification time is later; with no stored time, no file is counted.
                            if (lastOpen > 0 && file.lastModified() > lastOpen) {
                                m = m + 1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
            ExtensionKt.logException(e);
        }

        //Check for New Path
        if (statusContent.length == 0) {
            statusFile = new File(StorageUtils.getWhatsStatusNewPath(this.context));
            try {
                if (statusFile.exists()) {
                    statusContent = statusFile.listFiles(new VideoFileFilter());
                    if (statusContent != null) {
                        for (File file : statusContent) {
                            if (file != null && file.exists()) {
                                if (lastOpen > 0 && file.lastModified() > lastOpen) {
                                    m = m + 1;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ExtensionKt.logException(e);
            }
        }
        return m;
    }

    @Override
    public void onPostExecute(Integer mUploadItem) {
        super.onPostExecute(mUploadItem);

        // Skips the callback when the task ended without permission, so a null count never reaches
        // it.
        if (callback != null && mUploadItem != null) {
            callback.onNewMediaCount(mUploadItem);
        }
    }
}
