package com.ixrovel.themelibrary.dbstorage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the app (downloads, the public and private video albums, saved statuses, offline
 * pages) and file operations on them. Private videos are stored under an encoded file name
 * (encode/decode with a key), so that the media scanner neither lists nor plays them; the name
 * decodes back to the original.
 */
public class StorageUtils {

    /**
     * Built once, when the class loads.
     */
    public static final String STATUS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/WhatsApp/Media/.Statuses";
    private static final String ALBUM = "Video Folder";
    private static final String PRIVATE = ".HIDE";
    private static final int NEW_KEY = 17;

    /**
     * Makes the folder and any missing parents before returning it.
     */
    private static File dir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /** The WhatsApp status folder of newer WhatsApp versions, under Android/media. */
    public static String getWhatsStatusNewPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    }

    /** Where saved statuses go. */
    public static File getStatusesStorageDirNew(Context context) {
        return dir(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RocksDownloads/Statuses"));
    }

    public static File getPublicDownloadedVideoStorageDir() {
        return dir(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RocksDownloads"));
    }

    /** Where videos taken out of the private album go. */
    public static File getPublicAlbumStorageDir() {
        return dir(new File(Environment.getExternalStorageDirectory(), ALBUM));
    }

    /** Where videos taken out of the private album go on Android 11 and later: a folder of Movies. */
    public static File getPublicAlbumStorageDirR() {
        return dir(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ALBUM));
    }

    public static File getPrivateAlbumStorageDir(Context context) {
        // The private album lies inside the public album folder, as its ".HIDE" subfolder.
        return dir(new File(getPublicAlbumStorageDir(), PRIVATE));
    }

    /**
     * The private album on Android 11 and later: Documents/Video Folder itself, whose files the
     * locked list reads through the granted Documents folder (RootHelper.getHiderVideosUsingDocument).
     */
    public static File getPrivateAlbumStorageDirR() {
        return dir(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), ALBUM));
    }

    /** The private album of earlier versions, inside the app's own files; StartupTask empties it. */
    public static File getDeprecatedPrivateAlbumStorageDir(Context context) {
        // Null when external storage is unavailable; unlike the other folders, this one is not
        // created.
        File base = context.getExternalFilesDir(null);
        return base == null ? null : new File(base, "HIDE");
    }

    public static String getOfflinePath(Context context) {
        File base = context.getExternalFilesDir(null);
        // Null when external storage is unavailable; otherwise the folder is made before its path
        // is returned.
        return base == null ? null : dir(new File(base, "Offline")).getAbsolutePath();
    }

    public static File getPdfSavePath(Context context) {
        File base = context.getExternalFilesDir(null);
        return base == null ? null : dir(new File(base, "Pdf"));
    }

    /** Shifts letters and digits by key places, each within its own range; other characters stay. */
    private static String shift(String name, int key) {
        // floorMod keeps each result in range for negative keys too, which decode relies on. With
        // key 2, "Zoo9.mp4" becomes "Bqq1.or6": letters and digits wrap within their own range,
        // and the extension is shifted too. Only ASCII letters and digits change.
        StringBuilder sb = new StringBuilder(name.length());
        for (char c : name.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                c = (char) ('a' + Math.floorMod(c - 'a' + key, 26));
            } else if (c >= 'A' && c <= 'Z') {
                c = (char) ('A' + Math.floorMod(c - 'A' + key, 26));
            } else if (c >= '0' && c <= '9') {
                c = (char) ('0' + Math.floorMod(c - '0' + key, 10));
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static String encode(String fileName, int key) {
        return fileName == null ? null : shift(fileName, key);
    }

    public static String decode(String fileName, int key) {
        // Shifting back by the same key restores the name: decode(encode(n, k), k) equals n.
        return fileName == null ? null : shift(fileName, -key);
    }

    /** Decodes a name stored in the private folder picked through the document tree. */
    public static String newDecode(String fileName) {
        // A name written with any other key does not decode correctly here.
        return decode(fileName, NEW_KEY);
    }

    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return null;
        }
        // A path with no '/' comes back whole; one ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension with its dot, or "" when the name has none. */
    public static String getFileExtension(String path) {
        String name = getFileNameFromPath(path);
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // dot > 0: a name whose only dot is its first character, such as ".nomedia", has no
        // extension. "a.b.mp4" gives ".mp4", and "name." gives ".".
        return dot > 0 ? name.substring(dot) : "";
    }

    public static boolean checkFileHasExtension(String path) {
        return !getFileExtension(path).isEmpty();
    }

    public static String stripExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // Same rule as getFileExtension: a leading dot stays part of the name.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean rename(String from, String to) {
        File source = new File(from);
        File target = new File(to);
        // Never overwrites. Returns false when the source is missing, the target exists, or
        // renameTo fails, as it can across file systems.
        return source.exists() && !target.exists() && source.renameTo(target);
    }

    /** Moves a file, making the target folder when it is missing. */
    public static boolean move(String from, String to) {
        File target = new File(to);
        File parent = target.getParentFile();
        // The folder made here stays even when the rename below fails.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return rename(from, to);
    }

    public static void scanMediaFile(Context context, String path) {
        // Unlike MediaScanner.scan, this uses the given context as is and does not skip a null
        // path.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
