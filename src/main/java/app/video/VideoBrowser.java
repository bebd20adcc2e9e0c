/*
 * Loads the video library on background threads. loadVideos starts two independent AsyncTasks on
 * the thread pool. FolderLoadTask builds the folder list and hands it to the VideoFolderViewModel
 * set through setListener, while VideoListLoader loads the files for a path and reports to the
 * given VideoResultListener. FolderLoadTask chooses between a MediaStore query grouped per bucket
 * and a direct scan of storage directories, then adds status and sent folders or hidden folders.
 * Folders changed since the stored last-open time are tagged "New". setListener must be called
 * before a folder load finishes, since the result goes straight to that listener.
 */
package app.video;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFolderinfo;
import com.velvodor.fenster.play.VideoAction;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ConstantStrings;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ExternalStorage;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.files.VideoFileFilter;
import app.statuscount.VideoListLoader;
import viewmodel.VideoFolderViewModel;

public class VideoBrowser {

    public Application application;

    /**
     * Collection of videos on shared external storage, queried by FolderLoadTask.
     */
    public Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;


    /**
     * Receives the folder list in FolderLoadTask.onPostExecute and must be non-null by then.
     */
    public VideoFolderViewModel listener;

    public VideoBrowser(Application application) {
        this.application = application;
    }

    /**
     * Folders and files load concurrently; neither result waits for the other, and they may arrive
     * in either order.
     */
    public void loadVideos(String path, VideoResultListener listener) {

        loadFolders();
        loadFiles(path, listener);
    }

    public void loadFolders() {
        FolderLoadTask fileLoadTask = new FolderLoadTask(application);
        // executeOnExecutor with the thread pool lets this task run alongside the file loader
        // instead of queuing behind other AsyncTasks on the default serial executor.
        fileLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void loadFiles(String path, VideoResultListener listener) {
        // Results from this loader go to the listener passed in, not to the VideoFolderViewModel
        // field.
        VideoListLoader fileLoadTask = new VideoListLoader(application, VideoAction.FETCHDATA, null, path, true, false, ConstantStrings.COMING_FROM, listener);
        fileLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setListener(VideoFolderViewModel listener) {
        this.listener = listener;
    }


    /**
     * An inner class, so onPostExecute can reach the outer listener and contentUri.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, List<VideoFolderinfo>> {


        public Context context;

        /**
         * Fixed at construction; true on Android 10 and above, where the query returns every video
         * row and grouping happens in code.
         */
        public boolean isAndroidQ = false;
        /**
         * Milliseconds as stored in the "LASTOPENTIME" preference; a value of 0 or less disables
         * every "New" tag.
         */
        public long lastOpenTime;

        public FolderLoadTask(Application context) {
            this.context = context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isAndroidQ = true;
            }
        }

        @Override
        public List<VideoFolderinfo> doInBackground(Void... params) {

            // Read at the start of each run, so "New" tags reflect the value stored at that
            // moment.
            lastOpenTime = AppThemePrefrences.GetLongSharedPreference(context, "LASTOPENTIME");

            return fetchFolders();
        }

        /**
         * Counts entries whose length is above zero; a null array, as listFiles gives for an
         * unreadable directory, counts as 0. For files of 0, 10 and 3 bytes the result is 2.
         */
        public final long countNonEmptyFiles(final File[] listFiles) {
            int fileCount = 0;
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].length() > 0) {
                        fileCount++;
                    }
                }
            }
            return fileCount;
        }


        /**
         * Projection for the older query; "count(1)" yields the number of videos in each grouped
         * bucket.
         */
        public final String[] folderColumns = new String[]{
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DATA,
                "count(1)",

        };

        /**
         * Projection for Android 10 and above: one row per video, counted in code.
         */
        public final String[] folderColumnsWithId = new String[]{
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media._ID
        };


        /**
         * Returns one VideoFolderinfo per bucket, or an empty list when the query fails or yields
         * no cursor. Older devices get rows sorted by bucket name; on Android 10 and above,
         * entries are added after the loop in bucket-key order.
         */
        public final List<VideoFolderinfo> queryFoldersFromMediaStore() {

            List<VideoFolderinfo> folderinfoList = new ArrayList<>();
            Cursor dateCursor = null;
            try {
                if (isAndroidQ) {

                    dateCursor = context.getContentResolver().query(contentUri,
                            folderColumnsWithId, null, null, null);
                } else {
                    // the selection closes the WHERE clause early to group rows by bucket id and name
                    dateCursor = context.getContentResolver().query(contentUri,
                            folderColumns, "1) GROUP BY 1,(2", null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC");
                }

            } catch (SQLiteException e) {
                // Only SQLiteException is caught here; the cursor stays null and the empty list is
                // returned just below.
                ExtensionKt.logException(new Throwable("Exception in Query", e));
            }
            if (dateCursor == null) {
                return folderinfoList;
            }
            // Used only on the Android 10 path, to merge the rows of one bucket.
            SparseArray<VideoFolderinfo> array = new SparseArray<>();
            long bucketId;
            try {

                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent; the
                // finally block still closes the cursor.
                int bucketId_column = dateCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
                int bucketName_column = dateCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int folderPath_column = dateCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int date_column = dateCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

                if (dateCursor.moveToFirst()) {
                    do {
                        VideoFolderinfo thumbNailInfo;
                        if (isAndroidQ) {
                            bucketId = dateCursor.getLong(bucketId_column);
                            // The key is the bucket id narrowed to int, that is, its low 32 bits.
                            int bucket = (int) bucketId;
                            thumbNailInfo = array.get(bucket);
                            // The first row of a bucket builds the entry, and each later row only
                            // increments fileCount, so three videos in bucket 42 give "1", then
                            // "2", then "3".
                            if (thumbNailInfo == null) {
                                thumbNailInfo = new VideoFolderinfo();
                                thumbNailInfo.folderName = dateCursor.getString(bucketName_column);
                                // A bucket name of "0" or an empty name is shown as "Internal
                                // storage".
                                if (!TextUtils.isEmpty(thumbNailInfo.folderName) && thumbNailInfo.folderName.equalsIgnoreCase("0")) {
                                    thumbNailInfo.folderName = "Internal storage";
                                }

                                if (TextUtils.isEmpty(thumbNailInfo.folderName)) {
                                    thumbNailInfo.folderName = "Internal storage";
                                }

                                thumbNailInfo.bucket_id = bucketId + "";
                                thumbNailInfo.last_modified = dateCursor.getLong(date_column);
                                // folderPath starts as the first video's file path and becomes its
                                // directory below; fileSize is that file's length. The count starts
                                // at 1.
                                thumbNailInfo.folderPath = dateCursor.getString(folderPath_column);

                                // DATE_MODIFIED is in seconds while lastOpenTime is in
                                // milliseconds, hence the division. With lastOpenTime 5,000,000
                                // the cutoff is 5,000, so a row modified at 5,001 is tagged.
                                if (lastOpenTime > 0 && thumbNailInfo.last_modified > lastOpenTime / 1000) {
                                    thumbNailInfo.newTag = "New";
                                }

                                if (thumbNailInfo.folderPath != null) {
                                    File videofolder = new File(thumbNailInfo.folderPath);
                                    thumbNailInfo.fileSize = videofolder.length();
                                    thumbNailInfo.fileCount = "1";
                                    if (videofolder.getParentFile() != null) {
                                        thumbNailInfo.folderPath = videofolder.getParent();
                                    }
                                }
                                array.append(bucket, thumbNailInfo);
                            } else {
                                try {
                                    // A non-numeric count is left unchanged.
                                    thumbNailInfo.fileCount = (Integer.parseInt(thumbNailInfo.fileCount) + 1) + "";
                                } catch (Exception ex) {
                                }
                            }
                        } else {
                            // Older devices receive one grouped row per bucket, so each row
                            // becomes its own entry.
                            thumbNailInfo = new VideoFolderinfo();
                            thumbNailInfo.folderName = dateCursor.getString(bucketName_column);
                            if (!TextUtils.isEmpty(thumbNailInfo.folderName) && thumbNailInfo.folderName.equalsIgnoreCase("0")) {
                                thumbNailInfo.folderName = "Internal storage";
                            }

                            thumbNailInfo.bucket_id = dateCursor.getString(bucketId_column);
                            thumbNailInfo.last_modified = dateCursor.getLong(date_column);
                            thumbNailInfo.folderPath = dateCursor.getString(folderPath_column);
                            // Starts with the aggregate count. If the parent directory resolves
                            // below, the count is replaced by the number of non-empty video files
                            // found there on disk, so 5 from the query but 4 non-empty files gives
                            // "4".
                            thumbNailInfo.fileCount = "" + dateCursor.getInt(dateCursor.getColumnIndex("count(1)"));

                            if (lastOpenTime > 0 && thumbNailInfo.last_modified > lastOpenTime / 1000) {
                                thumbNailInfo.newTag = "New";
                            }

                            if (thumbNailInfo.folderPath != null) {
                                File videofolder = new File(thumbNailInfo.folderPath);
                                thumbNailInfo.fileSize = videofolder.length();

                                try {

                                    if (videofolder.getParentFile() != null) {
                                        // If getCanonicalPath throws, folderPath stays the video's
                                        // file path and fileCount keeps the query's count.
                                        thumbNailInfo.folderPath = videofolder.getParentFile().getCanonicalPath();
                                        thumbNailInfo.fileCount = "" + countNonEmptyFiles(videofolder.getParentFile().listFiles(new VideoFileFilter()));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception er) {
                                    ExtensionKt.logException(er);
                                }
                            }

                            // Older-path folders with no counted videos are dropped; Android 10
                            // entries start at 1 and are never filtered.
                            if (!(thumbNailInfo.fileCount.equalsIgnoreCase("0")))
                                folderinfoList.add(thumbNailInfo);

                        }
                    }
                    while (dateCursor.moveToNext());
                }

            } finally {
                // Runs even when a column lookup or row read throws.
                dateCursor.close();
                dateCursor = null;
            }

           // SparseArray.valueAt walks keys in ascending order, so these entries follow bucket-key
           // order rather than name order.
           if ((isAndroidQ && array.size() > 0))
           {
               for(int i=0 ; i<array.size(); i++)
               {
                   folderinfoList.add(array.valueAt(i));
               }
           }


            return folderinfoList;
        }

        /**
         * File-based scan: the folders RootHelper finds under the external storage root, with the
         * root itself placed first when it directly holds videos. A failure after locating the
         * root keeps whatever was gathered so far.
         */
        public final List<VideoFolderinfo> scanInternalStorage() {
            List<VideoFolderinfo> folderinfoList = new ArrayList<>();
            File videofolder;
            try {
                videofolder = Environment.getExternalStorageDirectory();
            } catch (Exception ex) {
                Throwable throwable = new Throwable("ERROR in INTERNAL VIDEO FOLDER", ex);
                ExtensionKt.logException(throwable);
                return folderinfoList;
            }
            try {
                // A RootHelper failure is swallowed, and the root directory check below still
                // runs.
                List<VideoFolderinfo> allFoldersInfo = RootHelper.getVideoFoldersList(context, videofolder.getPath());
                if (allFoldersInfo != null && allFoldersInfo.size() > 0) {
                    folderinfoList.addAll(allFoldersInfo);
                }
            } catch (Exception ex) {
            }

            VideoFolderinfo infoVideoFolder = null;
            try {
                // A root whose name starts with "." is not listed as a folder.
                if (videofolder != null && !videofolder.getName().startsWith(".")) {
                    String[] files = videofolder.list(new VideoFileFilter());
                    if (files != null && files.length > 0) {
                        infoVideoFolder = new VideoFolderinfo();
                        int filecount = videofolder.list(new VideoFileFilter()).length;
                        infoVideoFolder.fileCount = filecount + "";
                        infoVideoFolder.folderName = "Internal storage";
                        infoVideoFolder.folderPath = videofolder.getPath();
                        infoVideoFolder.last_modified = videofolder.lastModified();
                        infoVideoFolder.fileSize = videofolder.length();

                        // Compared in milliseconds here, since File.lastModified returns
                        // milliseconds.
                        if (lastOpenTime > 0 && infoVideoFolder.last_modified > lastOpenTime) {
                            infoVideoFolder.newTag = "New";
                        }
                        // Placed at the head of the list, ahead of RootHelper's folders.
                        folderinfoList.add(0, infoVideoFolder);
                    }
                }
            } catch (Exception ex) {
            }
            return folderinfoList;
        }


        /*** Use for Status Video Folder**/
        public VideoFolderinfo getStatusesFolder() {


            // Returns the saved-status directory from StorageUtils only when it exists, is a
            // directory and holds matching video files; otherwise, or on any exception, it returns
            // null. Unlike the two lookups below, it never sets a "New" tag.
            try {
                File dir = StorageUtils.getStatusesStorageDirNew(context);
                if (dir.exists() && dir.isDirectory()) {
                    File[] list = dir.listFiles(new VideoFileFilter());
                    if (list != null && list.length > 0) {
                        VideoFolderinfo statusFolderInfo = new VideoFolderinfo();

                        statusFolderInfo.fileCount = list.length + "";
                        statusFolderInfo.folderPath = dir.getAbsolutePath();
                        statusFolderInfo.fileSize = dir.length();
                        statusFolderInfo.folderName = "Saved status videos";
                        statusFolderInfo.last_modified = dir.lastModified();
                        return statusFolderInfo;

                    }
                }
            } catch (Exception ex) {
                ex.toString();
            }

            return null;
        }

        public VideoFolderinfo getSentFolder() {

            try {
                // Fixed path below the external storage root; getStatusFolder follows the same
                // pattern with the hidden ".Statuses" directory.
                final String sentPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/WhatsApp/Media/WhatsApp Video/Sent";

                File dir = new File(sentPath);

                // Null unless the directory exists and holds at least one file accepted by
                // VideoFileFilter; any exception also gives null.
                if (dir.exists() && dir.isDirectory()) {
                    File[] list = dir.listFiles(new VideoFileFilter());
                    if (list != null && list.length > 0) {
                        VideoFolderinfo statusFolderInfo = new VideoFolderinfo();

                        statusFolderInfo.fileCount = list.length + "";
                        statusFolderInfo.folderPath = dir.getAbsolutePath();
                        statusFolderInfo.fileSize = dir.length();
                        statusFolderInfo.folderName = dir.getName();
                        statusFolderInfo.last_modified = dir.lastModified();


                        if (lastOpenTime > 0 && statusFolderInfo.last_modified > lastOpenTime) {
                            statusFolderInfo.newTag = "New";
                        }

                        return statusFolderInfo;

                    }
                }
            } catch (Exception ex) {
                ex.toString();
            }


            return null;
        }

        /**
         * Same checks and tagging as getSentFolder, applied to the hidden ".Statuses" directory.
         */
        public VideoFolderinfo getStatusFolder() {

            try {
                String statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
                File dir = new File(statusPath);
                if (dir.exists() && dir.isDirectory()) {
                    File[] list = dir.listFiles(new VideoFileFilter());
                    if (list != null && list.length > 0) {
                        VideoFolderinfo statusFolderInfo = new VideoFolderinfo();
                        statusFolderInfo.fileCount = list.length + "";
                        statusFolderInfo.folderPath = dir.getAbsolutePath();
                        statusFolderInfo.fileSize = dir.length();
                        statusFolderInfo.folderName = dir.getName();
                        statusFolderInfo.last_modified = dir.lastModified();

                        if (lastOpenTime > 0 && statusFolderInfo.last_modified > lastOpenTime) {
                            statusFolderInfo.newTag = "New";
                        }
                        return statusFolderInfo;
                    }
                }
            } catch (Exception ex) {
                ex.toString();
            }

            return null;
        }

        /**
         * Runs on the main thread and passes the list straight to the outer listener, which must
         * have been set by now.
         */
        @Override
        public void onPostExecute(List<VideoFolderinfo> videoFolderinfos) {
            super.onPostExecute(videoFolderinfos);
            listener.setSelectedFolders(videoFolderinfos);
        }


        /**
         * Builds the list in this order: the saved-status folder if any, then the main folder
         * source, then either hidden folders or the status and sent folders. For example, with
         * cursor mode on and an empty query result, the list is the saved-status folder followed
         * by the file-scan result.
         */
        public final List<VideoFolderinfo> loadFolders() {

            List<VideoFolderinfo> folderinfos = new ArrayList<>();
            VideoFolderinfo previousStatusFolder = getStatusesFolder();
            if (previousStatusFolder != null) {
                folderinfos.add(previousStatusFolder);
            }

            // A remote config flag picks the MediaStore query; a null or empty result falls back
            // to the file scan.
            if (RemotConfigUtils.getCusrsorModeEnableValue(context.getApplicationContext())) {
                List<VideoFolderinfo> queryFolderLst = queryFoldersFromMediaStore();


                if (queryFolderLst == null || (queryFolderLst != null && queryFolderLst.size() == 0)) {
                    queryFolderLst = scanInternalStorage();
                }

                folderinfos.addAll(queryFolderLst);
            } else {

                folderinfos.addAll(scanInternalStorage());
                try {
                    String extrnal = ExternalStorage.getExtrnalData(context);

                    // External subfolders are appended after the internal ones.
                    if (extrnal != null) {
                        List<VideoFolderinfo> allfolderList = RootHelper.getVideoFoldersList(context, extrnal);
                        if (allfolderList != null && allfolderList.size() > 0)
                            folderinfos.addAll(allfolderList);
                    }

                    if (!TextUtils.isEmpty(extrnal)) {
                        File dir = new File(extrnal);
                        boolean exists = dir.exists();
                        try {
                            // The external root counts as a folder only when its name does not
                            // start with "." and it directly holds video files.
                            if (exists && !dir.getName().startsWith(".")) {
                                String[] files = dir.list(new VideoFileFilter());
                                if (files != null && files.length > 0) {
                                    VideoFolderinfo infoVideoFolder = new VideoFolderinfo();
                                    int filecount = dir.list(new VideoFileFilter()).length;
                                    infoVideoFolder.fileCount = filecount + "";
                                    infoVideoFolder.folderName = "External storage";
                                    infoVideoFolder.folderPath = dir.getPath();
                                    infoVideoFolder.last_modified = dir.lastModified();
                                    infoVideoFolder.fileSize = dir.length();

                                    if (lastOpenTime > 0 && infoVideoFolder.last_modified > lastOpenTime) {
                                        infoVideoFolder.newTag = "New";
                                    }
                                    // Inserted at the second position, or first if the list is
                                    // still empty.
                                    folderinfos.add(Math.min(1, folderinfos.size()), infoVideoFolder);
                                }

                            }
                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception er) {
                    // A failure while resolving or scanning external storage is logged, and the
                    // internal folders already added remain.
                    Throwable t = new Throwable("ERROR in EXTERNAL VIDEO FOLDER", er);
                    ExtensionKt.logException(t);
                }

            }


            // With hidden files shown, any hidden folders RootHelper finds take the place of the
            // status and sent folders; when it finds none, the same status and sent lookups as in
            // the else branch run.
            if (AppThemePrefrences.GetBooleanSharedPreference(context, "show_hidden_files", false)) {

                try {

                    ArrayList<VideoFolderinfo> hiddenFolders = RootHelper.getHidenVideoFolderIfExistWithVideo(context);
                    if (hiddenFolders != null && hiddenFolders.size() > 0) {
                        folderinfos.addAll(hiddenFolders);
                    } else {
                        try {
                            VideoFolderinfo statusFolder = getStatusFolder();
                            if (statusFolder != null) {
                                folderinfos.add(statusFolder);
                            }
                        } catch (Exception ex) {
                            Throwable t = new Throwable("ERROR in STATUS VIDEO FOLDER", ex);
                            ExtensionKt.logException(t);
                        }

                        VideoFolderinfo sentfolderinfo = getSentFolder();
                        if (sentfolderinfo != null) {
                            folderinfos.add(sentfolderinfo);
                        }
                    }
                } catch (Exception e) {
                    // An exception from the hidden-folder lookup also skips the status and sent
                    // folders.
                    ExtensionKt.logException(new Throwable("Issue in fetching hidden file", e));

                }
            } else {
                try {
                    VideoFolderinfo statusFolder = getStatusFolder();
                    if (statusFolder != null) {
                        folderinfos.add(statusFolder);
                    }
                } catch (Exception ex) {
                    Throwable t = new Throwable("ERROR in STATUS VIDEO FOLDER", ex);
                    ExtensionKt.logException(t);
                }

                VideoFolderinfo sentfolderinfo = getSentFolder();
                if (sentfolderinfo != null) {
                    folderinfos.add(sentfolderinfo);
                }
            }
            folderinfos.size();
            return folderinfos;
        }

        /**
         * Called from doInBackground; it only delegates to loadFolders.
         */
        public final List<VideoFolderinfo> fetchFolders() {
            return loadFolders();
        }
    }

}
