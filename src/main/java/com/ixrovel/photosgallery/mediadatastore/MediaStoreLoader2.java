/*
 * Builds lists of MediaStoreData entries for a gallery from one of several sources. Both query
 * methods first check the instance flags in a fixed order (fromMemory, then a non-empty
 * bucketPath, then fromDatabase) and hand off to a MediaFiles listing when one matches. Otherwise
 * they query the content resolver, optionally restricted to one bucket and sorted descending by
 * sortKey, and turn each row into an entry. getAllImages and getImagesLargerThan fill in the
 * external image store URI and its column names. The flags are public and mostly mutable, so any
 * changes must be made before a query runs.
 */
package com.ixrovel.photosgallery.mediadatastore;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixrovel.photosgallery.model.FileInfoReader;
import com.ixrovel.photosgallery.model.PhotoBaseFile.FileInfo;
import com.ixrovel.photosgallery.photo.FILE_MIME_TYPE;

import gallery.album.MediaFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreLoader2 {

    /**
     * Default column set; DATA, SIZE and DISPLAY_NAME are looked up by fixed name in the query
     * methods whatever projection is passed, so a custom projection must keep them or
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Images.Media.ORIENTATION};
    public final boolean excludeHidden = false,includeAll = true;
    public final Context context;
    /**
     * Used as the selection arguments of a single BUCKET_ID=? placeholder, so one bucket id is
     * expected; null or empty means no bucket filter.
     */
    public String[] bucketIds;
    /**
     * When true, each cursor row also gets a FileInfo read from disk, is marked selected and has
     * its count incremented once.
     */
    public final boolean withFileInfo;
    /**
     * Third in precedence; only used when fromMemory is false and bucketPath is empty.
     */
    public boolean fromDatabase;
    public FILE_MIME_TYPE mimeType;
    /**
     * Highest-precedence source; when true the MediaStore query and all row handling are skipped.
     */
    public boolean fromMemory;
    /**
     * A non-empty value overrides fromDatabase and the MediaStore query; null or "" falls through.
     */
    public String bucketPath;

    public MediaStoreLoader2(Context context, String[] bucketIds, boolean readFileInfo, boolean fromDatabase, boolean fromMemory, FILE_MIME_TYPE mimeType, String bucketPath) {
        this.context = context;
        this.bucketIds = bucketIds;
        this.withFileInfo = readFileInfo;
        this.fromDatabase = fromDatabase;
        this.mimeType = mimeType;
        this.fromMemory = fromMemory;
        this.bucketPath = bucketPath;
    }

    /**
     * Returns entries from the first matching source; for the cursor path only rows with a
     * positive size are kept, newest sortKey first. The type argument is not read.
     */
    public final List<MediaStoreData> queryImages(final Uri uri, final String[] projection,
                                             final String sortKey, final String idKey,
                                             final String dateTakenKey, final String dateModifiedKey,
                                             final String mimeTypeKey, final String orientationKey,
                                             final MediaStoreData.Type type) {
        // Precedence example: fromMemory true with bucketPath "/x" still returns the memory
        // listing; these early returns bypass withFileInfo handling and the size filter.
        if(fromMemory)
        {
            return MediaFiles.listWhatsAppStatuses();
        }
        else if(!TextUtils.isEmpty(bucketPath))
        {
            return MediaFiles.listFilesInFolder(bucketPath);
        }
        else if(fromDatabase)
        {
            return MediaFiles.listMediaFiles(context,mimeType);
        }
        final List<MediaStoreData> dataList = new ArrayList<>();
        Cursor cursor;
        // Without bucket ids the query has no selection and returns the whole collection.
        if (bucketIds != null && bucketIds.length > 0)
            cursor = context.getContentResolver().query(uri, projection,
                    MediaStore.MediaColumns.BUCKET_ID + "=?",
                    bucketIds, sortKey + " DESC");
        else
            cursor = context.getContentResolver().query(uri, projection,
                    null,
                    null, sortKey + " DESC");

        // The resolver can return null (e.g. an unavailable provider), which yields an empty list
        // instead of an exception.
        if (cursor == null) {
            return dataList;
        }

        try {
            final int columnId = cursor.getColumnIndexOrThrow(idKey);
            final int columnPath = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            final int columnDateTaken = cursor.getColumnIndexOrThrow(dateTakenKey);
            final int columnDateModified = cursor.getColumnIndexOrThrow(dateModifiedKey);
            // Unlike the other lookups, this one returns -1 rather than throwing when the column
            // is absent.
            final int columnMimeType = cursor.getColumnIndex(mimeTypeKey);
            final int columnOrientation = cursor.getColumnIndexOrThrow(orientationKey);
            final int columnSize = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
            final int columnFileName = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);


            while (cursor.moveToNext()) {
                final long id = cursor.getLong(columnId);
                final long dateTaken = cursor.getLong(columnDateTaken);
                final String mimeType = cursor.getString(columnMimeType);
                final long dateModified = cursor.getLong(columnDateModified);
                final int orientation =cursor.getInt(columnOrientation);

                final String filePath = cursor.getString(columnPath);
                final long size = cursor.getLong(columnSize);
                String fileName = cursor.getString(columnFileName);

                // The trailing argument is always "" for cursor-built entries.
                MediaStoreData data = new MediaStoreData(id,filePath, size,
                        mimeType, dateTaken,
                        dateModified,orientation,"");
                // Selection state mirrors withFileInfo, so entries built with file info start out
                // selected.
                data.setSelected(withFileInfo);
                data.name = fileName;

                if(withFileInfo) {
                    File sourceFile = new File(filePath);
                    FileInfo fileInfo = FileInfoReader.readFileInfo(sourceFile, 0);
                    data.setFileInfo(fileInfo);
                    data.incrementCount();
                }
                // Zero-size rows are dropped after any file info has already been read; e.g. a
                // size of 0 is skipped, a size of 1 is kept.
                if (size > 0 )
                    dataList.add(data);
            }
        } finally {
            // Runs even if a column lookup throws, so the cursor is released on every path out of
            // the try.
            cursor.close();
        }

        return dataList;
    }

    /**
     * Same flow as queryImages, but the cursor rows are kept only when size is strictly greater
     * than minSize: with minSize 1024, a 1024-byte row is dropped and a 1025-byte row kept;
     * minSize 0 matches queryImages.
     */
    public final List<MediaStoreData> queryImagesLargerThan(final Uri uri, final String[] projection,
                                             final String sortKey, final String idKey,
                                             final String dateTakenKey, final String dateModifiedKey,
                                             final String mimeTypeKey, final String orientationKey,
                                             final MediaStoreData.Type type, final long minSize) {
        // The delegated sources ignore minSize, so small files can come back on these paths.
        if(fromMemory)
        {
            return MediaFiles.listWhatsAppStatuses();
        }
        else if(!TextUtils.isEmpty(bucketPath))
        {
            return MediaFiles.listFilesInFolder(bucketPath);
        }
        else if(fromDatabase)
        {
            return MediaFiles.listMediaFiles(context,mimeType);
        }
        final List<MediaStoreData> dataList = new ArrayList<>();
        Cursor cursor;
        if (bucketIds != null && bucketIds.length > 0)
            cursor = context.getContentResolver().query(uri, projection,
                    MediaStore.MediaColumns.BUCKET_ID + "=?",
                    bucketIds, sortKey + " DESC");
        else
            cursor = context.getContentResolver().query(uri, projection,
                    null,
                    null, sortKey + " DESC");

        if (cursor == null) {
            return dataList;
        }

        try {
            final int columnId = cursor.getColumnIndexOrThrow(idKey);
            final int columnPath = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            final int columnDateTaken = cursor.getColumnIndexOrThrow(dateTakenKey);
            final int columnDateModified = cursor.getColumnIndexOrThrow(dateModifiedKey);
            final int columnMimeType = cursor.getColumnIndex(mimeTypeKey);
            final int columnOrientation = cursor.getColumnIndexOrThrow(orientationKey);
            final int columnSize = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
            final int columnFileName = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);


            while (cursor.moveToNext()) {
                final long id = cursor.getLong(columnId);
                final long dateTaken = cursor.getLong(columnDateTaken);
                final String mimeType = cursor.getString(columnMimeType);
                final long dateModified = cursor.getLong(columnDateModified);
                final int orientation =cursor.getInt(columnOrientation);

                final String filePath = cursor.getString(columnPath);
                final long size = cursor.getLong(columnSize);
                String fileName = cursor.getString(columnFileName);

                MediaStoreData data = new MediaStoreData(id,filePath, size,
                        mimeType, dateTaken,
                        dateModified,orientation,"");
                data.setSelected(withFileInfo);
                data.name = fileName;

                if(withFileInfo) {
                    File sourceFile = new File(filePath);
                    FileInfo fileInfo = FileInfoReader.readFileInfo(sourceFile, 0);
                    data.setFileInfo(fileInfo);
                    data.incrementCount();
                }
                if (size > minSize )
                    dataList.add(data);
            }
        } finally {
            cursor.close();
        }

        return dataList;
    }
    /**
     * Sorts by _ID descending, so the most recently inserted images come first.
     */
    public List<MediaStoreData> getAllImages() {
        return queryImages(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.ORIENTATION, MediaStoreData.Type.IMAGE);
    }
    /**
     * Forwards minSize unchanged; the strict greater-than comparison happens in
     * queryImagesLargerThan.
     */
    public List<MediaStoreData> getImagesLargerThan(long minSize) {
        return queryImagesLargerThan(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.ORIENTATION, MediaStoreData.Type.IMAGE,minSize);
    }
}
