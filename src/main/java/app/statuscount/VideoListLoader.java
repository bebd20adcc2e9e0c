/*
 * Builds a list of VideoFileInfo entries from whichever sources the constructor flags select. With
 * allVideos set, it merges a device-wide scan, chosen by a remote config flag as either a
 * MediaStore query or a RootHelper file scan, with the status folder, external storage and, when
 * enabled, hidden videos. Otherwise it loads one folder, the history database, the status folder
 * or private documents, based on bucketIds and source. Run as an AsyncTask, the list reaches
 * VideoResultListener.onResult together with action. loadVideos and executeSync instead run the
 * same work on the calling thread and return the list without calling the listener.
 */
package app.statuscount;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velvodor.fenster.model.FileSpecUtils;
import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;
import com.velvodor.fenster.play.VideoAction;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ExternalStorage;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import app.prefs.ConfigIds;
import app.video.VideoResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class VideoListLoader extends AsyncTask<Void, Void, List<VideoFileInfo>> {
    public List<VideoFileInfo> videos = new LinkedList<>();
    public String folderPath="";
    public boolean allVideos;
    public boolean includeHidden;
    public VideoAction action;
    public Context context;
    public VideoResultListener listener;
    /**
     * The "?" placeholder is bound to the single entry of bucketIds.
     */
    public final String bucketSelection = MediaStore.MediaColumns.BUCKET_ID + "=?";
    /**
     * Stays null unless a non-empty bucketId was given; when non-null it holds exactly one id and
     * enables both the bucket filter in queryMediaStore and the cursor branch of the single-folder
     * path.
     */
    public String[] bucketIds = null;
    /**
     * Columns are found by name with getColumnIndexOrThrow, so their order here does not matter.
     */
    public final String[] projection =new String[] { MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BOOKMARK,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.RESOLUTION};

    /**
     * Refreshed from the "LASTOPENTIME" preference at the start of each doInBackground; while it
     * is 0, queryMediaStore tags nothing as "New".
     */
    public long lastOpenTime = 0;

    /**
     * Compared case-insensitively against "COMING_FROM_HISTORY", "status" and
     * "COMING_FROM_PRIVATE" in the single-folder path.
     */
    public String source = "";


    public VideoListLoader(Context context, VideoAction action, String bucketId, String folderPath, boolean allVideos, boolean includeHidden, String source,VideoResultListener listener){
        this.folderPath = folderPath;
        this.allVideos = allVideos;
        this.includeHidden = includeHidden;
        this.context = context;
        this.listener = listener;
        this.action = action;
        // TextUtils.isEmpty is true for both null and "", so either leaves bucketIds null.
        if (!TextUtils.isEmpty(bucketId)) {
            bucketIds = new String[] { bucketId };
        }
        this.source = source;
    }


    @Override
    public List<VideoFileInfo> doInBackground(Void... voids) {
        try {

            List<VideoFileInfo> list = new LinkedList<>();

            // Set before any branch because queryMediaStore reads the field when tagging new
            // items.
            lastOpenTime= AppThemePrefrences.GetLongSharedPreference(context,"LASTOPENTIME");
            // Defaults to false; when true, the status folder is skipped in file-scan mode and
            // hidden videos are appended at the end.
            boolean isHiderFileVisible = AppThemePrefrences.GetBooleanSharedPreference(context,"show_hidden_files",false);

            if(allVideos) {

                // Remote config chooses between the MediaStore cursor and a recursive file scan
                // for the device-wide list.
                if(RemotConfigUtils.getCusrsorModeEnableValue(context.getApplicationContext())) {

                    List<VideoFileInfo> cursorInfoList = queryMediaStore();
                    // An empty or null cursor result falls back to the file scan, so the list is
                    // not empty just because MediaStore has no rows.
                    if(cursorInfoList == null || cursorInfoList.size() == 0)
                    {
                        cursorInfoList = RootHelper.getVideoFilesList(context, folderPath, ConfigIds.FOURTH, true, false,
                                includeHidden, lastOpenTime);
                    }

                    List<VideoFileInfo> statusList = RootHelper.getVideoFilesListFromFolder(context, StorageUtils.STATUS_PATH, ConfigIds.FOURTH, true,false,
                            includeHidden);


                    // The older STATUS_PATH is tried first; the path from getWhatsStatusNewPath is
                    // scanned only when that yields nothing.
                    if(statusList == null|| statusList.size()<=0) {
                        statusList = RootHelper.getVideoFilesListFromFolder(context, StorageUtils.getWhatsStatusNewPath(context), ConfigIds.FOURTH, true,false,
                                includeHidden);
                    }


                    // Status videos go in before the device-wide results, so they appear first in
                    // the returned list.
                    if(statusList!=null && statusList.size()>0) {
                        list.addAll(statusList);
                    }
                    list.addAll(cursorInfoList);

                }
                else {

                    // In file-scan mode the order is folder scan, then status videos, then
                    // external storage videos.
                    list.addAll(RootHelper.getVideoFilesList(context, folderPath, ConfigIds.FOURTH, true, false, includeHidden, lastOpenTime));

                    if (!isHiderFileVisible) {
                        List<VideoFileInfo> whatsStatusMedia = RootHelper.getVideoFilesListFromFolder(context, StorageUtils.STATUS_PATH, ConfigIds.FOURTH, true, false, includeHidden);
                        if (whatsStatusMedia != null && whatsStatusMedia.size() > 0) {
                            list.addAll(whatsStatusMedia);
                        } else {
                            whatsStatusMedia = RootHelper.getVideoFilesListFromFolder(context, StorageUtils.getWhatsStatusNewPath(context), ConfigIds.FOURTH, true, false, includeHidden);

                            if (whatsStatusMedia != null && whatsStatusMedia.size() > 0) {
                                list.addAll(whatsStatusMedia);
                            }

                        }
                    }

                    // An empty path means no external storage was found and that scan is skipped;
                    // the analytics event fires only when it produced at least one video.
                    String path = ExternalStorage.getExtrnalData(context);
                    if(!TextUtils.isEmpty(path))
                    {
                        List<VideoFileInfo> sdCardVideos = RootHelper.getVideoFilesList(context, path, ConfigIds.FOURTH, true, false, includeHidden, lastOpenTime);

                        if(sdCardVideos!=null && sdCardVideos.size()>0)
                        {
                            list.addAll(sdCardVideos);
                            FirebaseAnalyticsUtils.sendEvent(context, "SD_CARD_DATA","SD_CARD_DATA_TRUE");
                        }
                    }

                }


                // Applies after either mode; a failure here is logged and the videos already
                // collected are still returned.
                if(isHiderFileVisible) {
                    try {

                        ArrayList<VideoFileInfo> hiddenVideos = RootHelper.getHidenVideoFileIfExistWithVideo(context);
                        if(hiddenVideos!=null)
                        {
                            list.addAll(hiddenVideos);
                        }

                    }catch (Exception e){
                        ExtensionKt.logException(new Throwable("Issue in fetching hidden file",e));
                    }

                }

            }
            else {
                // Checked in order: the cursor branch needs both a bucket id and the remote flag,
                // and an empty cursor result falls back to scanning folderPath.
                if (bucketIds != null && bucketIds.length > 0 && RemotConfigUtils.getCusrsorModeEnableValue(context.getApplicationContext())) {
                    List<VideoFileInfo> cursorList = queryMediaStore();
                    if( cursorList != null && cursorList.size() != 0)
                    {
                        list.addAll(cursorList);
                    }else {
                        list.addAll(RootHelper.getVideoFilesListFromFolder(context, folderPath, ConfigIds.FOURTH, true, false, includeHidden));
                    }
                }else if(!TextUtils.isEmpty(source) && source.equalsIgnoreCase("COMING_FROM_HISTORY")){

                     list.addAll(VideoHistoryDbUtility.getVideoHistoryFromDB());

                }else if(!TextUtils.isEmpty(source) && source.equalsIgnoreCase("status")){
                    List<VideoFileInfo> whatsStatusMedia = RootHelper.getVideoFilesListFromFolder(context, StorageUtils.STATUS_PATH, ConfigIds.FOURTH, true, false, includeHidden);
                    if (whatsStatusMedia != null && whatsStatusMedia.size() > 0) {
                        list.addAll(whatsStatusMedia);
                    } else {
                        whatsStatusMedia = RootHelper.getVideoFilesListFromFolder(context, StorageUtils.getWhatsStatusNewPath(context), ConfigIds.FOURTH, true, false, includeHidden);
                        if (whatsStatusMedia != null && whatsStatusMedia.size() > 0) {
                            list.addAll(whatsStatusMedia);
                        }

                    }
                }else if (AndroidRKt.isR() && !TextUtils.isEmpty(folderPath) && !TextUtils.isEmpty(source) && source.equalsIgnoreCase("COMING_FROM_PRIVATE")){
                    // Needs isR() and a non-empty folderPath, though folderPath itself is not
                    // passed to the call.
                    list.addAll(RootHelper.getHiderVideosUsingDocument(context, ConfigIds.FOURTH, includeHidden));
                }else {
                    list.addAll(RootHelper.getVideoFilesListFromFolder(context, folderPath, ConfigIds.FOURTH, true, false,
                            includeHidden));
                }
            }

            // Partial results are discarded if any step above throws.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; returns the videos field, which starts as an empty
        // list, so onResult receives an empty list rather than null unless that field was changed
        // from outside.
        return videos;
    }

    /**
     * Runs all the loading work on the caller's thread; onPostExecute is not called, so listener
     * is not notified.
     */
    public List<VideoFileInfo> loadVideos() {
        return executeSync();
    }

    public List<VideoFileInfo> executeSync() {
        return doInBackground();

    }

    @Override
    public void onPostExecute(List<VideoFileInfo> list) {
        super.onPostExecute(list);
        // A null listener is allowed, which fits synchronous use through loadVideos.
        if (listener != null) {
            listener.onResult(list, action);
        }
    }



    public List<VideoFileInfo> queryMediaStore() {
        List<VideoFileInfo> videoItems = new LinkedList<VideoFileInfo>();

        Cursor c=null;
        // allVideos queries every video; otherwise a bucket id narrows the query, and without one
        // it falls back to all videos. Each case sorts by _ID descending.
        if (allVideos)
        {
            c = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.MediaColumns._ID + " DESC");
        }
        else {
            if (bucketIds != null)
            {
                c = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, bucketSelection , bucketIds, MediaStore.MediaColumns._ID + " DESC");
            }
            else {
                c = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.MediaColumns._ID + " DESC");
            }
        }
        // The finally block closes the cursor even when a column lookup throws.
        try {

            int idColumnIndex = c.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int columnIndexFileName = c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int pathColumnIndex = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int dateColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);
            int durationColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int bookmarkColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK);
            int sizeColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);


            // Each row has its own try, so one bad row is logged and skipped without ending the
            // loop.
            while (c.moveToNext()) {

                try {


                    long dateSeconds = c.getLong(dateColumn);
                    long size = c.getLong(sizeColumn);

                    // Rows with a size of zero or less are skipped before any object is built.
                    if (size > 0) {
                        VideoFileInfo videoItem = new VideoFileInfo();
                        videoItem.row_ID = c.getLong(idColumnIndex);
                        videoItem.file_name = c.getString(columnIndexFileName);
                        videoItem.file_path = c.getString(pathColumnIndex);
                        videoItem.fileLocation = c.getString(pathColumnIndex);

                        // new Date(x).getTime() returns x, so createdTime is the raw DATE_TAKEN
                        // value compared directly with lastOpenTime; e.g. lastOpenTime 1000 and
                        // createdTime 1500 gives "New", while lastOpenTime 0 never does.
                        Date date = new Date(dateSeconds);
                        videoItem.createdTime = date.getTime();
                        if (lastOpenTime > 0 && videoItem.createdTime > lastOpenTime) {
                            videoItem.newTag = "New";
                        }
                        videoItem.lastPlayedDuration = c.getLong(bookmarkColumn);
                        videoItem.isDirectory = false;
                        videoItem.setFindDuplicate(false);
                        videoItem.recentTag = RootHelper.convertIntoDate(videoItem.getCreatedTime(), context);

                        // Duration and size details are attached only when the row has a non-empty
                        // path.
                        if (videoItem.file_path != null && !videoItem.file_path.equals("")) {
                            long timeInMilliseconds = c.getLong(durationColumn);
                            videoItem.setFileInfo(FileSpecUtils.getInfo(size, timeInMilliseconds, 1));

                        }

                        // File.length() is 0 for a missing file, so rows whose file is gone from
                        // disk are dropped; a null path throws here and the catch below skips the
                        // row.
                        if (new File(videoItem.file_path).length() > 0) {
                            videoItem.increment();
                            videoItems.add(videoItem);
                        }
                    }

                }catch (Exception e)
                {
                    ExtensionKt.logException(new Throwable("Filed in file info",e));
                }
            }
        }finally {
            // Closes the cursor after every row has been read or the lookups above have failed.
            c.close();
        }
        return videoItems;
    }



    }
