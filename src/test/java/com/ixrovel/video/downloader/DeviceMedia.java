package com.ixrovel.video.downloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store, as the job tests give it to the app: its image and video rows (files; a
 * row's id is its place in its list, from 1), which it lists as videos only when named .mp4; its files
 * collection, where the app looks a file's row up by path, holds the video rows (no test puts images
 * and videos in one store). The requests the app makes of the system (leave to change or delete rows)
 * are answered with a confirmation screen; a video row renamed into another folder moves its file there, and
 * deleted rows take their files with them. A row's bucket is its folder.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Queries on the files collection are answered with the video rows.
     */
    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    /**
     * The lists are static so that the tests and the provider instance the system creates share
     * them; setUp empties them.
     */
    public static final List<File> images = new ArrayList<>();
    public static final List<File> videos = new ArrayList<>();
    /** The rows named in the app's requests. */
    public static final List<Uri> requested = new ArrayList<>();
    /** How many requests the app has made. */
    public static int requests;

    /** Grants the storage permissions, then registers the store with no rows yet. */
    public static void setUp() {
        grantStorage();
        images.clear();
        videos.clear();
        requested.clear();
        requests = 0;
        // Registered under MediaStore's authority, so the app's MediaStore queries, updates and
        // calls reach this class.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** The leave to read and write the device's storage and media, as a user gives it. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    /** A video of this size at this path of the external storage, in the store. */
    public static File video(String path, long size) throws Exception {
        return add(videos, new File(Environment.getExternalStorageDirectory(), path), size);
    }

    /** A file of this size (its folder made), among these rows of the store. */
    public static File add(List<File> rows, File file, long size) throws Exception {
        // mkdirs returns false when the folder already exists, hence the isDirectory check.
        assertTrue(file.getParentFile().mkdirs() || file.getParentFile().isDirectory());
        // setLength gives the file this exact size, which the store reports as _size.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) { out.setLength(size); }
        rows.add(file);
        return file;
    }

    @Override public boolean onCreate() { return true; }

    /** A selection "column=?" picks the rows whose column holds the argument. */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // With no projection, only _id is returned.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {"_id"});
        // Any other uri has no rows.
        List<File> rows = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images
                : uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) || uri.equals(FILES) ? videos : List.of();
        for (int i = 0; i < rows.size(); i++) {
            // Only a selection of the form "column = ?" filters, on args[0]; any other selection
            // returns every row. For example, "_data = ?" splits to the column "_data".
            if (selection != null && selection.matches("\\w+ ?= ?\\? ?")
                    && !args[0].equals(String.valueOf(value(rows, i, selection.split("[ =]")[0])))) continue;
            // Only an unfiltered video query drops files not named .mp4; a lookup by column still
            // finds them.
            if (selection == null && rows == videos && !rows.get(i).getName().endsWith(".mp4")) continue;
            Object[] row = new Object[cursor.getColumnCount()];
            for (int c = 0; c < row.length; c++) row[c] = value(rows, i, cursor.getColumnName(c));
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(List<File> rows, int i, String column) {
        File file = rows.get(i);
        switch (column) {
            // The id is the 1-based list position, so removing a row renumbers every row after it.
            case "_id": return i + 1L;
            case "_data": return file.getPath();
            case "_size": return file.length();
            case "_display_name": return file.getName();
            case "mime_type": return rows == videos ? "video/mp4" : "image/jpeg";
            // The hash of the lowercased folder path, so folders whose names differ only in case
            // share a bucket.
            case "bucket_id": return (long) file.getParent().toLowerCase().hashCode();
            case "bucket_display_name": return file.getParentFile().getName();
            // MediaStore dates are in seconds; lastModified is in milliseconds.
            case "date_modified": return file.lastModified() / 1000;
            default: return 0;
        }
    }

    /** A video row renamed into another folder: its file moves there. */
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Only a move, a change of RELATIVE_PATH, is applied; the folder is joined directly to the
        // name, so it must end in "/".
        if (!values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) return 0;
        // The uri's last segment is the 1-based row id.
        int i = Integer.parseInt(uri.getLastPathSegment()) - 1;
        File target = new File(Environment.getExternalStorageDirectory(),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        target.getParentFile().mkdirs();
        // A failed rename leaves the row where it was and reports no rows changed.
        if (!videos.get(i).renameTo(target)) return 0;
        videos.set(i, target);
        return 1;
    }

    /**
     * Counts every call and records the uris of any ClipData extras. Each call is answered with a
     * PendingIntent for a "confirm" screen as EXTRA_RESULT.
     */
    @Override public Bundle call(String method, String arg, Bundle extras) {
        requests++;
        for (String key : extras != null ? extras.keySet() : List.<String>of()) {
            if (extras.get(key) instanceof ClipData) {
                ClipData uris = (ClipData) extras.get(key);
                for (int i = 0; i < uris.getItemCount(); i++) requested.add(uris.getItemAt(i).getUri());
            }
        }
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                new Intent("confirm"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    /** The video rows "column=?" picks go, with their files. */
    @Override public int delete(Uri uri, String selection, String[] args) {
        int deleted = 0;
        // Runs from the end, so each removal leaves the ids of the rows not yet checked unchanged.
        for (int i = videos.size() - 1; i >= 0; i--) {
            // With no selection nothing is deleted; any selection is read as "column = ?".
            if (selection != null && args[0].equals(String.valueOf(value(videos, i, selection.split("[ =]")[0])))) {
                videos.remove(i).delete();
                deleted++;
            }
        }
        return deleted;
    }
}
