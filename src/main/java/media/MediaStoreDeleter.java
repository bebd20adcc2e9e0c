package media;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ixrovel.themelibrary.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The media store jobs of the lists and the gallery: delete a row or a file, find a file's row,
 * share files, and the size and date texts of a file.
 */
public class MediaStoreDeleter {

    /**
     * The external files table holds image, video and audio rows, so one Uri serves all of them.
     */
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    public static void deleteFromMediaStore(Context context, long id) {
        // The count of deleted rows is dropped, and an id with no row deletes nothing.
        context.getContentResolver().delete(ContentUris.withAppendedId(FILES_URI, id), null, null);
    }

    public static boolean deleteFile(String path) {
        // False when the file is missing or could not be deleted. The media store row is left as
        // it is.
        return new File(path).delete();
    }

    public static String getPath(Context context, Uri uri) {
        return new FileUtils(context).getPath(uri);
    }

    /** The media store id of the row behind uri, or null when it has none. */
    public static Long getMediaId(Context context, Uri uri) {
        // try-with-resources closes the cursor and accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return null;
    }

    /** The bucket (album) id of the row behind uri, or null when it has none. */
    public static String getBucketId(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.BUCKET_ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** The content Uri of the media store row that holds file, or null when none does. */
    public static Uri getUriFromFile(Context context, File file) {
        // Matched by exact absolute path; when several rows match, the first one wins.
        try (Cursor cursor = context.getContentResolver().query(FILES_URI, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(FILES_URI, cursor.getLong(0));
            }
        }
        return null;
    }

    public static void shareMedia(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // The authority is the package name plus ".provider" and must match the manifest's
            // provider.
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the app the user picks read the shared Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareMediaItems(Activity activity, List<String> paths) {
        shareMedia(activity, paths);
    }

    /** For example 1536 gives "1.5 KB" and 5242880 gives "5.0 MB". */
    public static String formatFileSize(long size) {
        // Under 1024 bytes the exact count is shown.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Stops at TB, so larger sizes show as many TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The US locale keeps the decimal separator a dot on every device.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static String formatDate(long time) {
        // Day, short month and year in the device's language, with two-digit days: day 5 shows as
        // 05.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(time));
    }
}
