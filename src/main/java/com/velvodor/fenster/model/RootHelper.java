/*
 * Builds listing records for video and other files from three sources: direct walks of
 * java.io.File folders, MediaStore queries, and a storage access framework tree whose URI is kept
 * in preferences. Each builder fills name, path and times, marks entries modified after a
 * last-open timestamp with a "New" tag, sets size details through FileSpecUtils, and calls
 * increment once per entry. The duplicate helpers take lists built this way and keep only entries
 * that other entries in the list match. Most methods catch exceptions, log them and return
 * whatever list they have built so far. All members are static, and no state is shared except the
 * projection array.
 */
package com.velvodor.fenster.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.documentfile.provider.DocumentFile;

import toast.ToastUtils;

import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import strings.StringIds;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import android.provider.DocumentsContract;
import app.files.VideoFileFilter;

public class RootHelper {

    /**
     * Column set for the single-row MediaStore lookup in getVideoFileInfo. The literal names that
     * method passes to getColumnIndexOrThrow are the string values of these constants, so a change
     * here must also be made there.
     */
    public static final String[] VIDEO_PROJECTION = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.SIZE};

    /**
     * guessContentTypeFromName looks only at the extension. For example, "clip.mp4" gives a
     * "video/..." type and returns true, while an unknown extension gives null and returns false;
     * the file itself is never opened.
     */
    public static boolean isVideoFile(String fileName) {
        String guessContentTypeFromName = URLConnection.guessContentTypeFromName(fileName);
        return guessContentTypeFromName != null && guessContentTypeFromName.startsWith("video");
    }

    /**
     * Works the same way as isVideoFile but checks for the "audio" prefix of the guessed MIME
     * type.
     */
    public static boolean isAudioFile(String fileName) {
        String guessContentTypeFromName = URLConnection.guessContentTypeFromName(fileName);
        return guessContentTypeFromName != null && guessContentTypeFromName.startsWith("audio");
    }

    /**
     * Resolves one MediaStore video URI to a VideoFileInfo through the application-wide content
     * resolver. It returns null unless the row reports a positive size and the file at the stored
     * path also has a positive length on disk.
     */
    public static VideoFileInfo getVideoFileInfo(Uri uri) {
        try {
            Cursor query = MyApplication.getInstance().getContentResolver().query(uri, VIDEO_PROJECTION, null, null, null);
            if (query != null) {
                // The result of moveToFirst is not checked. An empty cursor makes the later
                // getLong calls throw inside the inner try, so that case is logged and the method
                // returns null.
                query.moveToFirst();
                // A missing column throws here, outside the inner try, and the outer catch turns
                // that into a toast rather than a log entry.
                int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
                int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_display_name");
                int columnIndexOrThrow3 = query.getColumnIndexOrThrow("_data");
                int columnIndexOrThrow4 = query.getColumnIndexOrThrow("datetaken");
                int columnIndexOrThrow5 = query.getColumnIndexOrThrow("_size");
                try {
                    long dateTaken = query.getLong(columnIndexOrThrow4);
                    long size = query.getLong(columnIndexOrThrow5);
                    // Rows whose size is zero or negative are dropped silently and the method
                    // falls through to return null.
                    if (size > 0) {
                        VideoFileInfo commonFile = new VideoFileInfo();
                        commonFile.row_ID = query.getLong(columnIndexOrThrow);
                        commonFile.file_name = query.getString(columnIndexOrThrow2);
                        commonFile.file_path = query.getString(columnIndexOrThrow3);
                        // Wrapping dateTaken in a Date and calling getTime returns the same
                        // milliseconds, so createdTime equals the stored date-taken value.
                        commonFile.createdTime = new Date(dateTaken).getTime();
                        commonFile.isDirectory = false;
                        commonFile.setFindDuplicate(false);
                        String file_path = commonFile.file_path;
                        if (file_path != null && !file_path.equals("")) {
                            // Size details are set only when the row has a non-empty path, and
                            // they come from the MediaStore size with a fixed 1 as the third
                            // argument.
                            commonFile.setFileInfo(FileSpecUtils.getInfo(size, 0L, 1));
                        }
                        // This second check uses the real file length, so a row that still exists
                        // in MediaStore but whose file is gone or empty gives null.
                        if (new File(commonFile.file_path).length() > 0) {
                            commonFile.increment();
                            return commonFile;
                        }
                    }
                } catch (Exception ex) {
                    ExtensionKt.logException(new Throwable("Filed in file info", ex));
                }
            }
        } catch (Exception e) {
            ToastUtils.info(MyApplication.getInstance(), " No more details found for this video file").show();
        }
        return null;
    }

    /**
     * The match is a case-sensitive suffix test of "." plus each accepted extension. A name
     * therefore has to use the same case as the entries in
     * ConstantFileFilters.videoacceptedExtensions.
     */
    private static boolean checkFileisVideo(File file) {
        for (String extension : ConstantFileFilters.videoacceptedExtensions) {
            if (file.getName().endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks a folder depth-first and returns every file whose extension is accepted, descending
     * into each subfolder when recursive is true. The findDuplicate flag is only stored on each
     * entry; sizes here always use a fixed 1 as the FileSpecUtils type.
     */
    public static List<VideoFileInfo> traverseAllVideoFilesList(Context context, String path, int fileSizeType, boolean recursive, boolean showHidden, boolean findDuplicate) {
        // A null or blank path gives null, not an empty list. Recursive calls always pass a
        // child's real path, so addAll never receives null from them.
        if (path == null || "".equals(path.trim())) {
            return null;
        }
        File file = new File(path);
        List<VideoFileInfo> linkedList = new LinkedList();
        // Last-open timestamp read from preferences under "LASTOPENTIME". It is read once per
        // call, including each recursive call.
        long GetLongSharedPreference = AppThemePrefrences.GetLongSharedPreference(context.getApplicationContext(), "LASTOPENTIME");
        try {
            if (file.exists()) {
                // listFiles returns null for non-directories and unreadable folders, and that case
                // gives an empty list.
                if (file.listFiles() == null) {
                    return linkedList;
                }
                File[] listFiles = file.listFiles();
                int length = listFiles.length;
                for (int index = 0; index < length; index++) {
                    File file2 = listFiles[index];
                    if (file2 != null && file2.isDirectory() && recursive) {
                        // Any folder whose absolute path contains "/Android/data", or whose own
                        // name starts with "com.", is skipped together with everything beneath it.
                        // Hidden folders are not excluded here.
                        int lastIndexOf = file2.getAbsolutePath().lastIndexOf("/Android/data");
                        file2.getAbsolutePath();
                        if (lastIndexOf == -1 && !file2.getName().startsWith("com.")) {
                            linkedList.addAll(traverseAllVideoFilesList(context, file2.getPath(), fileSizeType, recursive, showHidden, findDuplicate));
                        }
                    } else if (file2 != null && !file2.getName().startsWith(".") && checkFileisVideo(file2)) {
                        VideoFileInfo commonFile = new VideoFileInfo();
                        commonFile.file_name = file2.getName();
                        commonFile.file_path = file2.getPath();
                        commonFile.createdTime = file2.lastModified();
                        commonFile.isDirectory = file2.isDirectory();
                        // The stored time is compared as it is, with no positive check. If it is
                        // 0, every file modified after the epoch gets the tag.
                        if (commonFile.createdTime > GetLongSharedPreference) {
                            commonFile.newTag = "New";
                        }
                        commonFile.setFindDuplicate(findDuplicate);
                        commonFile.setFileInfo(FileSpecUtils.getInfo(file2.length(), 0L, 1));
                        commonFile.increment();
                        // Names starting with "." were already filtered out above. This branch
                        // therefore decides only for files that File.isHidden reports as hidden
                        // for some other reason.
                        if (!file2.isHidden()) {
                            linkedList.add(commonFile);
                        } else if (showHidden) {
                            linkedList.add(commonFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExtensionKt.logException(e);
        }
        return linkedList;
    }

    /**
     * Returns a new array on each call, so callers can change it without affecting later calls.
     * Lowercase and capitalised folder names are listed as separate entries.
     */
    public static String[] getBlackList() {
        return new String[]{"/Android/data/", "/Android/media/", "/Alarms/", "/Ringtones/", "/Notifications/", "/alarms/", "/ringtones/", "/notifications/", "/audio/Alarms/", "/audio/Ringtones/", "/audio/Notifications/", "/audio/alarms/", "/audio/ringtones/", "/audio/notifications/", "/WhatsApp/Media/WhatsApp Animated Gifs/"};
    }

    /**
     * Returns one representative per group of equal entries, taken in first-seen order and limited
     * to groups matched more than once. For example, in [A, B, A2] where A equals A2, A is
     * incremented once more and the result is [A].
     */
    public static ArrayList<CommonFile> getCommonFileDuplicate(ArrayList<CommonFile> arrayList) {
        // LinkedHashMap keeps the order in which keys were first inserted, so the output follows
        // the input order of each group's first member.
        HashMap hashMap = new LinkedHashMap();
        ArrayList<CommonFile> arrayList2 = new ArrayList();
        for (CommonFile commonFile : arrayList) {
            // Entries are grouped by equals, so two files count as duplicates exactly when their
            // name and size match; the first file seen keeps the count and stands for the group.
            if (hashMap.containsKey(commonFile)) {
                ((CommonFile) hashMap.get(commonFile)).increment();
            } else {
                hashMap.put(commonFile, commonFile);
            }
        }
        for (Object key : hashMap.keySet()) {
            if (((CommonFile) hashMap.get(key)).getCount() > 1) {
                arrayList2.add((CommonFile) hashMap.get(key));
            }
        }
        return arrayList2;
    }

    /**
     * Lists the files in the private folder reached through the storage access framework tree URI
     * saved under "HIDER_URI". It prefers a child named "Video Folder" and falls back to the tree
     * root. Only direct children that are not folders are returned, and add_spce does not change
     * the result.
     */
    public static List<VideoFileInfo> getHiderVideosUsingDocument(Context context, int fileSizeType, boolean add_spce) {
        LinkedList linkedList = new LinkedList();
        long GetLongSharedPreference = AppThemePrefrences.GetLongSharedPreference(context.getApplicationContext(), "LASTOPENTIME");
        try {
            String GetSharedPreference = AppThemePrefrences.GetSharedPreference(context, "HIDER_URI");
            // A missing or unparsable preference makes fromTreeUri or findFile throw. The outer
            // catch logs that and returns the empty list.
            DocumentFile findFile = DocumentFile.fromTreeUri(context, Uri.parse(GetSharedPreference)).findFile("Video Folder");
            // The tree root is used only when no "Video Folder" child exists and the saved URI is
            // really a tree URI.
            if (findFile == null && DocumentsContract.isTreeUri(Uri.parse(GetSharedPreference))) {
                findFile = DocumentFile.fromTreeUri(context, Uri.parse(GetSharedPreference));
            }
            if (findFile != null && findFile.exists()) {
                DocumentFile[] listFiles = findFile.listFiles();
                if (listFiles == null) {
                    return linkedList;
                }
                for (DocumentFile documentFile : listFiles) {
                    if (documentFile != null && !documentFile.isDirectory()) {
                        VideoFileInfo commonFile = new VideoFileInfo();
                        commonFile.file_name = documentFile.getName();
                        // The file path comes from getPathFromUri and may be null for document
                        // URIs it cannot map. The document URI is also stored, so callers still
                        // have a handle on the file.
                        commonFile.file_path = getPathFromUri(context, documentFile.getUri());
                        commonFile.fileLocation = "Private Video";
                        commonFile.uri = documentFile.getUri();
                        // Names are stored encoded in this folder and are turned back into display
                        // names with StorageUtils.newDecode before they are shown.
                        commonFile.file_name = StorageUtils.newDecode(commonFile.file_name);
                        commonFile.createdTime = documentFile.lastModified();
                        commonFile.isDirectory = documentFile.isDirectory();
                        commonFile.recentTag = convertIntoDate(commonFile.getCreatedTime(), context);
                        // Here, unlike traverseAllVideoFilesList, a stored time of 0 or less means
                        // no entry is tagged "New".
                        if (GetLongSharedPreference > 0 && commonFile.createdTime > GetLongSharedPreference) {
                            commonFile.newTag = "New";
                        }
                        commonFile.setFileInfo(FileSpecUtils.getInfo(documentFile.length(), 0L, fileSizeType));
                        commonFile.increment();
                        linkedList.add(commonFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
            ExtensionKt.logException(e);
        }
        return linkedList;
    }

    /**
     * Lists one folder without descending into subfolders; recursive does not change the result.
     * Folders whose path contains "HIDE" get every file listed, decoded names, a "Private Video"
     * location and no "New" tag. All other folders go through VideoFileFilter.
     */
    public static List<VideoFileInfo> getVideoFilesListFromFolder(Context context, String path, int fileSizeType, boolean recursive, boolean showHidden, boolean findDuplicate) {
        boolean isEmpty = TextUtils.isEmpty(path);
        // "HIDE" folders hold private videos with encoded names and no media filter
        boolean contains = (isEmpty || !path.contains("HIDE")) ? false : true;
        // path must not be null, because new File throws NullPointerException on null and this
        // line runs before the try. An empty path gives a File that does not exist, so the result
        // is an empty list.
        File file = new File(path);
        List<VideoFileInfo> linkedList = new LinkedList();
        long GetLongSharedPreference = AppThemePrefrences.GetLongSharedPreference(context.getApplicationContext(), "LASTOPENTIME");
        try {
            if (file.exists()) {
                // VideoFileFilter is applied only outside "HIDE" folders, because names there are
                // encoded and would not match the filter.
                File[] listFiles = contains ? file.listFiles() : file.listFiles(new VideoFileFilter());
                if (listFiles == null) {
                    return linkedList;
                }
                for (File file2 : listFiles) {
                    if (file2 != null && !file2.getName().startsWith(".")) {
                        VideoFileInfo commonFile = new VideoFileInfo();
                        commonFile.file_name = file2.getName();
                        commonFile.file_path = file2.getPath();
                        commonFile.fileLocation = commonFile.file_path;
                        if (contains) {
                            // Encoded names in "HIDE" folders are decoded with StorageUtils.decode
                            // and the fixed argument 17. The location is replaced so the private
                            // path is not shown.
                            commonFile.file_name = StorageUtils.decode(commonFile.file_name, 17);
                            commonFile.fileLocation = "Private Video";
                        }
                        commonFile.createdTime = file2.lastModified();
                        commonFile.isDirectory = file2.isDirectory();
                        commonFile.recentTag = convertIntoDate(commonFile.getCreatedTime(), context);
                        // The "New" tag needs a positive stored time, a folder that is not a
                        // "HIDE" folder, and a modified time later than the stored time.
                        if (GetLongSharedPreference > 0 && !contains && commonFile.createdTime > GetLongSharedPreference) {
                            commonFile.newTag = "New";
                        }
                        commonFile.setFindDuplicate(findDuplicate);
                        commonFile.setFileInfo(FileSpecUtils.getInfo(file2.length(), 0L, fileSizeType));
                        commonFile.increment();
                        if (!file2.isHidden()) {
                            linkedList.add(commonFile);
                        } else if (showHidden) {
                            linkedList.add(commonFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
            ExtensionKt.logException(e);
        }
        return linkedList;
    }

    /**
     * Simpler, flat version of getVideoFilesListFromFolder for a single folder, with no
     * hidden-file, duplicate or "HIDE" handling. Every entry that passes VideoFileFilter and does
     * not start with "." is returned.
     */
    public static List<VideoFileInfo> getVideoFilesListFromFolderPath(Context context, String path) {
        File file = new File(path);
        List<VideoFileInfo> linkedList = new LinkedList();
        long GetLongSharedPreference = AppThemePrefrences.GetLongSharedPreference(context.getApplicationContext(), "LASTOPENTIME");
        try {
            if (file.exists()) {
                File[] listFiles = file.listFiles(new VideoFileFilter());
                if (listFiles == null) {
                    return linkedList;
                }
                for (File file2 : listFiles) {
                    if (file2 != null && !file2.getName().startsWith(".")) {
                        VideoFileInfo commonFile = new VideoFileInfo();
                        commonFile.file_name = file2.getName();
                        commonFile.file_path = file2.getPath();
                        commonFile.fileLocation = commonFile.file_path;
                        commonFile.createdTime = file2.lastModified();
                        commonFile.isDirectory = file2.isDirectory();
                        commonFile.recentTag = convertIntoDate(commonFile.getCreatedTime(), context);
                        if (GetLongSharedPreference > 0 && commonFile.createdTime > GetLongSharedPreference) {
                            commonFile.newTag = "New";
                        }
                        commonFile.setFindDuplicate(false);
                        // Size details always use type 0 here, because no size type is passed in.
                        commonFile.setFileInfo(FileSpecUtils.getInfo(file2.length(), 0L, 0));
                        commonFile.increment();
                        linkedList.add(commonFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
            ExtensionKt.logException(e);
        }
        return linkedList;
    }

    /**
     * Works like traverseAllVideoFilesList, but the caller supplies the last-open time and hidden
     * folders are not entered. It also fills recentTag and picks the detailed FileSpecUtils call
     * when findDuplicate is set. A null or blank path gives null.
     */
    public static List<VideoFileInfo> getVideoFilesList(Context context, String path, int fileSizeType, boolean recursive, boolean showHidden, boolean findDuplicate, long lastOpenTime) {
        if (path == null || "".equals(path.trim())) {
            return null;
        }
        File file = new File(path);
        List<VideoFileInfo> linkedList = new LinkedList();
        try {
            if (file.exists()) {
                if (file.listFiles() == null) {
                    return linkedList;
                }
                for (File file2 : file.listFiles()) {
                    // A hidden folder, or any folder when recursive is false, fails this test and
                    // falls to the else branch. There it is kept only if its name ends in an
                    // accepted video extension.
                    if (file2 != null && file2.exists() && file2.isDirectory() && !file2.isHidden() && recursive) {
                        if (file2.getAbsolutePath().lastIndexOf("/Android/data") == -1 && !file2.getName().startsWith("com.")) {
                            try {
                                linkedList.addAll(getVideoFilesList(context, file2.getPath(), fileSizeType, recursive, showHidden, findDuplicate, lastOpenTime));
                            } catch (StackOverflowError unused) {
                                // too deep a folder tree: its contents are skipped
                            }
                        }
                    } else if (file2 != null && !file2.getName().startsWith(".") && checkFileisVideo(file2)) {
                        VideoFileInfo commonFile = new VideoFileInfo();
                        commonFile.file_name = file2.getName();
                        commonFile.file_path = file2.getPath();
                        commonFile.createdTime = file2.lastModified();
                        commonFile.isDirectory = file2.isDirectory();
                        commonFile.recentTag = convertIntoDate(commonFile.getCreatedTime(), context);
                        new StringBuilder().append("commonFile.last_modified ").append(commonFile.createdTime).append("lastOpenTime ").append(lastOpenTime);
                        // A lastOpenTime of 0 or less turns the "New" tag off for the whole walk.
                        if (lastOpenTime > 0 && commonFile.createdTime > lastOpenTime) {
                            commonFile.newTag = "New";
                        }
                        commonFile.setFindDuplicate(findDuplicate);
                        // Duplicate search uses the File overload of FileSpecUtils.getInfo;
                        // otherwise only the length is passed. The two result in different size
                        // details for the same file.
                        if (findDuplicate) {
                            commonFile.setFileInfo(FileSpecUtils.getInfo(file2, fileSizeType));
                        } else {
                            commonFile.setFileInfo(FileSpecUtils.getInfo(file2.length(), 0L, fileSizeType));
                        }
                        commonFile.increment();
                        if (!file2.isHidden()) {
                            linkedList.add(commonFile);
                        } else if (showHidden) {
                            linkedList.add(commonFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExtensionKt.logException(e);
        }
        return linkedList;
    }

    /**
     * Returns only paths, not records, for the accepted video files directly inside one folder.
     * path must not be null, because the File is built before the try.
     */
    public static List<String> getVideoFilesPathList(String path, boolean showHidden) {
        File file = new File(path);
        List<String> linkedList = new LinkedList();
        try {
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    return linkedList;
                }
                for (File file2 : listFiles) {
                    // No null check is made on entries here. Each name must not start with "." and
                    // must pass the case-sensitive extension test.
                    if (!file2.getName().startsWith(".") && checkFileisVideo(file2)) {
                        if (!file2.isHidden()) {
                            linkedList.add(file2.getPath());
                        } else if (showHidden) {
                            linkedList.add(file2.getPath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkedList;
    }

    /**
     * Walks the tree depth-first and returns a flat list in which each folder comes before its own
     * subfolders. A folder is included when VideoFileFilter matches at least one entry directly
     * inside it. A null or blank path gives null.
     */
    public static List<VideoFolderinfo> getVideoFoldersList(Context context, String path) {
        if (path == null || "".equals(path.trim())) {
            return null;
        }
        File file = new File(path);
        ArrayList arrayList = new ArrayList();
        long GetLongSharedPreference = AppThemePrefrences.GetLongSharedPreference(context.getApplicationContext(), "LASTOPENTIME");
        try {
            if (file.exists()) {
                if (file.listFiles() == null) {
                    return arrayList;
                }
                for (File file2 : file.listFiles()) {
                    if (file2 != null && file2.isDirectory() && !file2.isHidden()) {
                        file2.getName();
                        if (file2.getAbsolutePath().lastIndexOf("/Android/data") == -1 && !file2.getName().startsWith("com.")) {
                            // Only direct children count. A folder whose videos are all in
                            // subfolders is left out itself, but it is still descended into below.
                            if (file2.list(new VideoFileFilter()).length > 0) {
                                VideoFolderinfo videoFolderinfo = new VideoFolderinfo();
                                // The count is stored as a string, built by calling list a second
                                // time with a new filter, so it can differ from the check above if
                                // the folder changes in between.
                                videoFolderinfo.fileCount = "" + file2.list(new VideoFileFilter()).length;
                                videoFolderinfo.folderName = file2.getName();
                                videoFolderinfo.folderPath = file2.getPath();
                                videoFolderinfo.last_modified = file2.lastModified();
                                videoFolderinfo.fileSize = file2.length();
                                if (GetLongSharedPreference > 0 && videoFolderinfo.last_modified > GetLongSharedPreference) {
                                    videoFolderinfo.newTag = "New";
                                }
                                arrayList.add(videoFolderinfo);
                            }
                            // Recursion happens for every folder that passes the exclusion test,
                            // whether or not it was added to the list.
                            try {
                                if (file2.getPath() != null) {
                                    arrayList.addAll(getVideoFoldersList(context, file2.getPath()));
                                }
                            } catch (StackOverflowError unused) {
                                // too deep a folder tree: its subfolders are skipped
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExtensionKt.logException(e);
        }
        return arrayList;
    }

    /**
     * Finds folders that hold a ".nomedia" marker by asking MediaStore for non-media rows whose
     * title contains ".nomedia". It returns each such folder that VideoFileFilter shows to hold at
     * least one match.
     */
    public static ArrayList<VideoFolderinfo> getHidenVideoFolderIfExistWithVideo(Context context) {
        ArrayList<VideoFolderinfo> arrayList = new ArrayList<>();
        // media_type=0 is MediaStore's value for non-media files. The LIKE argument is bound as a
        // parameter, and the sort order is left to the provider.
        Cursor query = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, "media_type=0 AND title LIKE ?", new String[]{"%.nomedia%"}, null);
        while (query != null && query.moveToNext()) {
            String string = query.getString(query.getColumnIndex("_data"));
            if (string != null) {
                // No de-duplication is done: two matching rows in the same folder add that folder
                // twice.
                File file = new File(string);
                if (file.exists()) {
                    File parentFile = file.getParentFile();
                    if (parentFile.isDirectory()) {
                        File[] listFiles = parentFile.listFiles(new VideoFileFilter());
                        if (listFiles != null) {
                            if (listFiles.length > 0) {
                                VideoFolderinfo videoFolderinfo = new VideoFolderinfo();
                                videoFolderinfo.fileCount = "" + listFiles.length;
                                videoFolderinfo.folderPath = parentFile.getAbsolutePath();
                                videoFolderinfo.fileSize = parentFile.length();
                                videoFolderinfo.folderName = parentFile.getName();
                                videoFolderinfo.last_modified = parentFile.lastModified();
                                arrayList.add(videoFolderinfo);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Uses the same ".nomedia" query as getHidenVideoFolderIfExistWithVideo, but returns each
     * matching video file with a positive length inside those folders. Files have no "New" tag,
     * and size details are computed with type 0.
     */
    public static ArrayList<VideoFileInfo> getHidenVideoFileIfExistWithVideo(Context context) {
        ArrayList<VideoFileInfo> arrayList = new ArrayList<>();
        Cursor query = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, "media_type=0 AND title LIKE ?", new String[]{"%.nomedia%"}, null);
        while (query != null && query.moveToNext()) {
            String string = query.getString(query.getColumnIndex("_data"));
            if (string != null) {
                File file = new File(string);
                if (file.exists()) {
                    File parentFile = file.getParentFile();
                    if (parentFile.isDirectory()) {
                        File[] listFiles = parentFile.listFiles(new VideoFileFilter());
                        if (listFiles != null) {
                            if (listFiles.length > 0) {
                                for (File file2 : listFiles) {
                                    // Zero-length files are skipped, so an empty placeholder never
                                    // appears in the result.
                                    if (file2.exists() && file2.length() > 0) {
                                        VideoFileInfo commonFile = new VideoFileInfo();
                                        commonFile.file_name = file2.getName();
                                        commonFile.file_path = file2.getPath();
                                        commonFile.createdTime = file2.lastModified();
                                        commonFile.isDirectory = file2.isDirectory();
                                        commonFile.recentTag = convertIntoDate(commonFile.getCreatedTime(), context);
                                        commonFile.setFindDuplicate(false);
                                        commonFile.setFileInfo(FileSpecUtils.getInfo(file2, 0));
                                        commonFile.increment();
                                        arrayList.add(commonFile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Turns a millisecond time into a day label: the localized "today" or "yesterday" text, the
     * weekday and date, or the weekday and date with the year when the year differs. Any failure
     * gives an empty string.
     */
    public static String convertIntoDate(long time, Context context) {
        try {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(time);
            Calendar instance2 = Calendar.getInstance();
            // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR, so "today" needs all
            // three to match the current local date.
            if (instance2.get(5) == instance.get(5) && instance2.get(2) == instance.get(2) && instance2.get(1) == instance.get(1)) {
                return context.getResources().getString(StringIds.today);
            }
            // "Yesterday" needs the same month and year and a day of month exactly one less. For
            // example, a time on the 14th when today is the 15th of the same month qualifies.
            if (instance2.get(5) - instance.get(5) == 1 && instance2.get(2) == instance.get(2) && instance2.get(1) == instance.get(1)) {
                return context.getResources().getString(StringIds.yesterday);
            }
            // The year is shown only for times outside the current year. For example, a date in
            // this year formats as weekday, day and short month name with no year.
            return instance2.get(1) == instance.get(1) ? DateFormat.format("EEEE, dd MMM", instance).toString() : DateFormat.format("EEEE, dd MMM yyyy", instance).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds a string from the canResread, canWrite and canExecute checks in fixed r, w, x order.
     * A readable, writable, non-executable file gives "rw", and a file with none of the three
     * gives "".
     */
    public static String parseFilePermission(File file) {
        String permission = "";
        if (file.canRead()) {
            permission = permission + "r";
        }
        if (file.canWrite()) {
            permission = permission + "w";
        }
        return file.canExecute() ? permission + "x" : permission;
    }

    /**
     * Lists every entry not starting with "." in a folder as a CommonFile, including subfolders
     * when recursive is false. When recursive is true, each visible subfolder is expanded exactly
     * one level, because the inner call passes false for both recursive and showHidden.
     */
    public static ArrayList<CommonFile> getFilesList(String path, int fileSizeType, boolean recursive, boolean showHidden, boolean findDuplicate) {
        File file = new File(path);
        ArrayList<CommonFile> arrayList = new ArrayList<>();
        try {
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null for an unreadable folder, and the resulting exception is
                // caught below, leaving an empty list.
                for (File file2 : listFiles) {
                    if (file2.isDirectory() && !file2.isHidden() && recursive) {
                        arrayList.addAll(getFilesList(file2.getPath(), fileSizeType, false, false, findDuplicate));
                    } else if (!file2.getName().startsWith(".")) {
                        // The permission string from parseFilePermission is passed to the
                        // constructor along with the name, path, time, folder flag and duplicate
                        // flag.
                        CommonFile commonFile = new CommonFile(file2.getName(), file2.getPath(), parseFilePermission(file2), file2.lastModified(), file2.isDirectory(), findDuplicate);
                        if (findDuplicate) {
                            // Duplicate search uses the File overload of getInfo, just as
                            // getVideoFilesList does.
                            commonFile.setFileInfo(FileSpecUtils.getInfo(file2, fileSizeType));
                        } else {
                            commonFile.setFileInfo(FileSpecUtils.getInfo(file2.length(), 0L, fileSizeType));
                        }
                        commonFile.setFindDuplicate(findDuplicate);
                        commonFile.increment();
                        if (!file2.isHidden()) {
                            arrayList.add(commonFile);
                        } else if (showHidden) {
                            arrayList.add(commonFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Maps a URI to a file-system path. Document URIs are handled by provider authority, other
     * content URIs by their "_data" column, and file URIs by their path. Anything else, including
     * a non-primary storage volume, gives null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        Uri contentUri = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split;
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // External storage document ids have the form volume:relative. For example,
                // "primary:Movies/a.mp4" maps to the external storage root plus "/Movies/a.mp4".
                split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Download document ids are expected to be numeric; a non-numeric id gives null.
                try {
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri))), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                if ("com.android.providers.media.documents".equals(authority)) {
                    // Media document ids have the form type:id. For example, "video:42" queries
                    // the external video table with _id=42, and the path comes from that row's
                    // "_data".
                    split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this photos provider authority, the last path segment is returned directly
            // instead of querying the "_data" column.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else {
            // For file URIs, the path is already part of the URI.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Returns the "_data" value of the first row matching the query, or null when there is no row.
     * The cursor is closed on every path, and any exception from the query is rethrown after the
     * cursor is closed.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor query = null;
        try {
            query = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (query != null && query.moveToFirst()) {
                String string = query.getString(query.getColumnIndexOrThrow("_data"));
                query.close();
                return string;
            }
            if (query != null) {
                query.close();
            }
            return null;
        } catch (Throwable throwable) {
            if (query != null) {
                query.close();
            }
            throw throwable;
        }
    }

    /**
     * Same first-seen grouping as getCommonFileDuplicate, applied to VideoFileInfo through that
     * type's equals and hashCode. Only representatives whose count rises above 1 are returned, in
     * input order.
     */
    public static List<VideoFileInfo> getDuplicate(List<VideoFileInfo> list) {
        HashMap hashMap = new LinkedHashMap();
        List<VideoFileInfo> linkedList = new LinkedList();
        for (VideoFileInfo videoFileInfo : list) {
            if (hashMap.containsKey(videoFileInfo)) {
                ((VideoFileInfo) hashMap.get(videoFileInfo)).increment();
            } else {
                hashMap.put(videoFileInfo, videoFileInfo);
            }
        }
        for (Object key : hashMap.keySet()) {
            if (((VideoFileInfo) hashMap.get(key)).getCount() > 1) {
                linkedList.add((VideoFileInfo) hashMap.get(key));
            }
        }
        return linkedList;
    }

    /**
     * Builds a fixed path to a hidden ".Statuses" folder under the external storage root; it does
     * not check that the folder exists.
     */
    public static String getStatusesVideoPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
    }

    /**
     * Returns the five public storage folders in a fixed order: Downloads, Movies, Music, Podcasts
     * and DCIM at indices 0 to 4. Callers can rely on these positions.
     */
    public static File[] getDefaultFolders() {
        File[] fileArr = new File[5];
        String str = Environment.DIRECTORY_DOWNLOADS;
        fileArr[0] = Environment.getExternalStoragePublicDirectory(str);
        str = Environment.DIRECTORY_MOVIES;
        fileArr[1] = Environment.getExternalStoragePublicDirectory(str);
        str = Environment.DIRECTORY_MUSIC;
        fileArr[2] = Environment.getExternalStoragePublicDirectory(str);
        str = Environment.DIRECTORY_PODCASTS;
        fileArr[3] = Environment.getExternalStoragePublicDirectory(str);
        str = Environment.DIRECTORY_DCIM;
        fileArr[4] = Environment.getExternalStoragePublicDirectory(str);
        return fileArr;
    }
}
