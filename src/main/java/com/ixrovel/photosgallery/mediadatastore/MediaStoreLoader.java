/*
 * Loads the device's images in the background as MediaStoreData lists sorted by date taken, newest
 * first. queryMedia gets its data from one of four sources, picked by the flags; only the
 * MediaStore source builds records from a cursor. The loader's lifecycle callbacks keep a cached
 * result, deliver it again on restart, and reload when a content observer on the image store
 * reports a change. The observer is registered when loading starts and removed on abandon or
 * reset.
 */
package com.ixrovel.photosgallery.mediadatastore;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.ixrovel.photosgallery.model.FileInfoReader;
import com.ixrovel.photosgallery.photo.FILE_MIME_TYPE;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;

import gallery.album.MediaFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Set albumId, useDatabase, usePreloaded and mimeType before the load starts, because queryMedia
 * reads them on the background thread.
 */
public class MediaStoreLoader extends AsyncTaskLoader<List<MediaStoreData>> {

    /**
     * Guards against registering the same observer twice or unregistering one that was never
     * added.
     */
    public boolean observerRegistered = false;
    public final boolean withExif;

    /**
     * When the image store changes, this observer makes the loader reload.
     */
    public final Loader<List<MediaStoreData>>.ForceLoadContentObserver contentObserver = new ForceLoadContentObserver();
    /**
     * The last delivered result; onStartLoading hands it back at once without a new query.
     */
    public List<MediaStoreData> cachedData;
    // Projection to query MediaStore files by.
    public static final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Images.ImageColumns.ORIENTATION
    };

    /**
     * Only used when albumId is empty and usePreloaded is false.
     */
    public boolean useDatabase = false;
    public String albumId;
    public FILE_MIME_TYPE mimeType;
    public boolean usePreloaded = false;
    public boolean autoReload = true;
    public Context context;
    /**
     * When non-empty, the MediaStore query is limited to rows whose bucket id matches these
     * arguments.
     */
    public String[] selectionArgs;

    /**
     * With withEXIF true, each record also gets its file info read and is marked selected, which
     * makes equals and hashCode compare by file info.
     */
    public MediaStoreLoader(Context context, String [] selectionArgs, boolean withEXIF) {
        super(context);
        this.context = context;
        this.selectionArgs = selectionArgs;
        this.withExif = withEXIF;
    }

    @Override
    public void deliverResult(List<MediaStoreData> data) {

        // A result that arrives after reset is dropped and not cached.
        if (isReset()) {
            // An async query came in after the loader was reset
            return;
        }

        // Results are cached and passed on only while the loader is started; a stopped loader
        // drops them.
        if (isStarted()) {
            cachedData = data;
            super.deliverResult(data);
        }
    }


    /**
     * Returns null without storage permission, so callers must handle a null list.
     */
    @Override
    public List<MediaStoreData> loadInBackground() {
        if (ThemeUtils.checkPermission(context)) {
            List<MediaStoreData> toReturn = queryImages();
            // Sorts descending by date taken: records with dates 200 and 100 come out as 200 then
            // 100.
            Collections.sort(toReturn, new Comparator<MediaStoreData>() {
                @Override
                public int compare(MediaStoreData data, MediaStoreData data2) {
                    return ((Long) data2.dateTaken).compareTo((Long) data.dateTaken);
                }
            });

            return toReturn;
        } else {
            ExtensionKt.logException(new Throwable("Read file permission rwequired"));
            return null;
        }
    }

    /**
     * The first matching source wins, in this order: preloaded statuses, a folder listing for
     * albumId, the database listing, and finally a MediaStore cursor query. The type argument is
     * not read.
     */
    public final List<MediaStoreData> queryMedia(Uri contentUri,
                                            String[] projection,
                                            String orderBy,
                                            String columnId,
                                            String columnDateTaken,
                                            String columnDateModified,
                                            String mimeTypeColumn,
                                            String orientationColumn, MediaStoreData.Type type) {

        if (usePreloaded) {
            return MediaFiles.listWhatsAppStatuses();
        }

        if (!TextUtils.isEmpty(albumId)) {
            return MediaFiles.listFilesInFolder(albumId);
        }

        if (useDatabase) {
            return MediaFiles.listMediaFiles(getContext(), mimeType);
        }

        List<MediaStoreData> list = new ArrayList<>();
        Cursor cursor;
        // Rows are ordered by the orderBy column descending; the sort in loadInBackground then
        // reorders them by date taken.
        if (selectionArgs != null && selectionArgs.length > 0)
            cursor = getContext().getContentResolver().query(contentUri, projection,
                    MediaStore.MediaColumns.BUCKET_ID + "=?",
                    selectionArgs, orderBy + " DESC");
        else
            cursor = getContext().getContentResolver().query(contentUri, projection,
                    null,
                    null, orderBy + " DESC");

        // A null cursor gives an empty list, not null.
        if (cursor == null)
            return list;
        try {
            int columnIndexId = cursor.getColumnIndexOrThrow(columnId);
            int columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            int columnIndexDateTaken = cursor.getColumnIndexOrThrow(columnDateTaken);
            int columnIndexDateModified = cursor.getColumnIndexOrThrow(columnDateModified);
            // Unlike the other columns, the MIME type column is looked up without throwing if it
            // is missing.
            int columnIndexMimeType = cursor.getColumnIndex(mimeTypeColumn);
            int columnIndexOrientation = cursor.getColumnIndexOrThrow(orientationColumn);
            int columnIndexSize = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);

            while (cursor.moveToNext()) {

                long mId = cursor.getLong(columnIndexId);
                long mDateTaken = cursor.getLong(columnIndexDateTaken);
                String mMimeType = cursor.getString(columnIndexMimeType);
                long dateModified = cursor.getLong(columnIndexDateModified);
                int mOrientation = cursor.getInt(columnIndexOrientation);
                String mPath = cursor.getString(columnIndexPath);
                long mSize = cursor.getLong(columnIndexSize);


                MediaStoreData vhistory = new MediaStoreData(mId,
                        mPath,
                        mSize,
                        mMimeType,
                        mDateTaken,
                        dateModified,
                        mOrientation,
                        "");
                // The group name is always passed as an empty string for cursor rows.
                vhistory.setSelected(withExif);

                // Reading file info opens each file on disk, so EXIF mode is slower for large
                // libraries.
                if (withExif) {
                    vhistory.setFileInfo(FileInfoReader.readFileInfo(new File(mPath), 0));
                    vhistory.incrementCount();
                }
                list.add(vhistory);
            }
        } finally {
            // Closed in finally so the cursor is released even when a column lookup throws.
            cursor.close();
        }
        return list;
    }

    /**
     * Queries external images ordered by _ID, passing the image columns for date taken, date
     * modified, MIME type and orientation.
     */
    public final List<MediaStoreData> queryImages() {
        return queryMedia(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStoreData.Type.IMAGE);
    }

    /**
     * Watches only the external images URI and not its descendants, because notifyForDescendants
     * is false.
     */
    public final void registerObserver() {
        if (!observerRegistered) {
            getContext().getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            false, contentObserver);

            observerRegistered = true;
        }
    }

    /**
     * The flag is cleared before unregistering, so a second call does nothing.
     */
    public final void unregisterObserver() {
        if (observerRegistered) {
            observerRegistered = false;
            getContext().getContentResolver().unregisterContentObserver(contentObserver);

        }
    }

    /**
     * Abandoning stops change tracking but keeps the cached data.
     */
    @Override
    public void onAbandon() {
        super.onAbandon();
        unregisterObserver();
    }

    /**
     * The load is stopped before the cache is cleared, so nothing from the old load remains after
     * reset.
     */
    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        cachedData = null;

        unregisterObserver();
    }

    /**
     * Cached data is delivered at once; a new load runs only if content changed while stopped or
     * nothing is cached yet.
     */
    @Override
    public void onStartLoading() {
        if (cachedData != null) {
            deliverResult(cachedData);
        }
        if (takeContentChanged() || cachedData == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }

        // Registered after the load is started; registerObserver's guard makes repeated starts
        // safe.
        registerObserver();
    }

    /**
     * Cancels the running background load if possible; the cache is kept for the next start.
     */
    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

}
