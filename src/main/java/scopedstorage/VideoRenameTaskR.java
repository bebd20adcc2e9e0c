/*
 * Runs move for every video in videoFiles on a background thread, then hands selectedPositions to
 * the listener on the main thread. move picks the target path, finds the video's media store id,
 * rewrites the row's relative path and display name through the files collection, and records or
 * drops the mapping in FilepathDatabaseHelper so a hidden video can later go back to its old path.
 * Failures are logged and returned as false, never thrown.
 */
package scopedstorage;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.storage2.FilepathDatabaseHelper;
import app.storage2.VideoSelectionCallback;

/**
 * VideoMoveTask for scoped storage (Android 11 and later): a video cannot be moved on disk there, so
 * its media store row is renamed into the private album (hidden, under its encoded name) or back to
 * the folder it came from (restored); the write consent was asked for before the task starts.
 */
public class VideoRenameTaskR extends AsyncTask<Void, Void, Void> {

    public final Activity activity;
    public final VideoSelectionCallback listener;
    public final List<VideoFileInfo> videoFiles;
    /**
     * Passed through to the listener as given; the loop below moves videoFiles, not these
     * positions.
     */
    public final ArrayList<Integer> selectedPositions;
    public final boolean useDatabase;

    public VideoRenameTaskR(Activity activity, VideoSelectionCallback listener, List<VideoFileInfo> videoFiles,
                            ArrayList<Integer> selectedPositions, boolean useDatabase) {
        this.activity = activity;
        this.listener = listener;
        this.videoFiles = videoFiles;
        this.selectedPositions = selectedPositions;
        this.useDatabase = useDatabase;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // move's return value is not read here; onPostExecute reports selectedPositions whatever
        // each move returned.
        for (VideoFileInfo video : videoFiles) {
            move(activity, video, useDatabase);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (listener != null) {
            listener.onFilesMoved(selectedPositions);
        }
    }

    /**
     * Hides the video (useDatabase false) or restores it (true); returns whether its row moved.
     */
    public static boolean move(Context context, VideoFileInfo video, boolean useDatabase) {
        try {
            String path = video.file_path;
            if (path == null) {
                return false;
            }
            File source = new File(path);
            File target;
            FilepathDatabase record = null;
            // Restoring: a record keyed by the video's current path gives the exact old path;
            // without one the video goes to the public album under its name decoded with the same
            // argument 17 that hiding encodes with.
            if (useDatabase) {
                record = FilepathDatabaseHelper.findByNewFilepath(path);
                target = record != null ? new File(record.getOldFilepath())
                        : new File(StorageUtils.getPublicAlbumStorageDirR(), StorageUtils.decode(source.getName(), 17));
            } else {
                // Hiding targets the private album directory; the old path survives only through
                // the record inserted after a successful update.
                target = new File(StorageUtils.getPrivateAlbumStorageDirR(), StorageUtils.encode(source.getName(), 17));
            }
            // No content uri means the media store has no row for this file, so there is nothing
            // to rename.
            Uri videoUri = AndroidRKt.getVideoContentUri(context, source);
            if (videoUri == null) {
                return false;
            }
            // The files collection takes any folder; the video one only DCIM, Movies and Pictures.
            Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), ContentUris.parseId(videoUri));
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            ContentValues values = new ContentValues();
            // RELATIVE_PATH is the target folder relative to the storage root with a trailing
            // slash: with root /storage/emulated/0 and folder /storage/emulated/0/Movies/Hidden it
            // becomes Movies/Hidden/. A folder path shorter than the root makes substring throw,
            // which the catch turns into false.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, target.getParent().substring(root.length() + 1) + "/");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
            // Zero rows updated leaves the database untouched, so an existing record still maps
            // the old path.
            if (context.getContentResolver().update(uri, values, null, null) < 1) {
                return false;
            }
            // After a successful update, a restore with a record deletes it, a restore without one
            // changes nothing, and a hide inserts a record from the old path to the new one.
            if (record != null) {
                FilepathDatabaseHelper.deleteFilepath(record);
            } else if (!useDatabase) {
                // A row_ID below 1, such as 0 or -1, is not used; the current time in milliseconds
                // becomes the record's id instead.
                long id = video.row_ID < 1 ? System.currentTimeMillis() : video.row_ID;
                FilepathDatabaseHelper.insertFilepath(id, path, target.getPath());
            }
            return true;
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Moving a video in scoped storage failed", e));
            return false;
        }
    }
}
