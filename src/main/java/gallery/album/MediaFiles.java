/*
 * Builds MediaStoreData lists for the photo loaders from two sources: image files read straight
 * from a folder on disk, and rows of the external MediaStore files table picked by media type.
 * Folder entries get id 0, a null MIME type and the folder's name; MediaStore entries come newest
 * first with an empty folder name. Both methods return an empty list, not null, when nothing can
 * be read.
 */
package gallery.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.photosgallery.photo.FILE_MIME_TYPE;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Media lists the photo loaders use instead of the image MediaStore query: the WhatsApp statuses,
 * the images of one folder on disk, and the MediaStore files of one media type.
 */
public class MediaFiles {

    public static List<MediaStoreData> listWhatsAppStatuses() {
        return listFilesInFolder(StorageUtils.STATUS_PATH);
    }

    public static List<MediaStoreData> listFilesInFolder(String folderPath) {
        List<MediaStoreData> list = new ArrayList<>();
        File folder = new File(folderPath);
        // listFiles gives null when the folder is missing or unreadable, which ends in the empty
        // list.
        File[] files = folder.listFiles(new ImageExtensionFilter());
        if (files == null) {
            return list;
        }
        for (File file : files) {
            // The filter looks only at the name, so a directory called "x.jpg" passes it; isFile
            // drops such entries.
            if (file.isFile()) {
                // lastModified is in milliseconds and the next argument is the same time in
                // seconds, e.g. 5000 ms gives 5.
                list.add(new MediaStoreData(0, file.getAbsolutePath(), file.length(), null,
                        file.lastModified(), file.lastModified() / 1000, 0, folder.getName()));
            }
        }
        return list;
    }

    public static List<MediaStoreData> listMediaFiles(Context context, FILE_MIME_TYPE mimeType) {
        List<MediaStoreData> list = new ArrayList<>();
        // VIDEO and AUDIO map to their media types; any other value, null included, falls back to
        // images.
        int mediaType = mimeType == FILE_MIME_TYPE.VIDEO ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : mimeType == FILE_MIME_TYPE.AUDIO ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", new String[]{String.valueOf(mediaType)},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                // Index 4 is DATE_MODIFIED in the projection, in seconds; times 1000 gives the
                // milliseconds folder entries use.
                long dateModified = cursor.getLong(4);
                list.add(new MediaStoreData(cursor.getLong(0), cursor.getString(1), cursor.getLong(2),
                        cursor.getString(3), dateModified * 1000, dateModified, 0, ""));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
