/*
 * Stores and reads the played-video history through the greenDAO session that MyApplication
 * provides. Saving runs off the calling thread and writes one row per row_ID with the current time
 * as its playing time. Reading returns entries newest-first and keeps only those whose path is an
 * existing file. The delete methods remove rows by path, by entity, or all at once. Apart from the
 * entity delete, each method swallows database errors, so callers see only an empty or partial
 * result.
 */
package com.velvodor.fenster.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.dbstorage.VideoHistoryDatabase;
import com.ixrovel.themelibrary.dbstorage.VideoHistoryDatabaseDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class VideoHistoryDbUtility {

    //Online video are also recognize in this class
    public static void savePlayedVideoInDB(VideoFileInfo videoFileInfo, boolean isNonYoutubeOnline, boolean isYoutube) {

        // Returns at once, and the insert happens later on the AsyncTask background executor, so a
        // read made straight after this call may not yet see the new entry.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                saveVideoInHistoryData(videoFileInfo, isNonYoutubeOnline, isYoutube);
                return "";
            }
        };
        task.execute();
    }

    /**
     * Size and duration stay 0 when the video has no FileInfo. row_ID fills both key-like columns,
     * and insertOrReplace replaces an earlier row with the same key, so replaying a video
     * refreshes its playing time and position instead of adding a duplicate.
     */
    private static void saveVideoInHistoryData(VideoFileInfo videoFileInfo, boolean isNonYoutubeOnline, boolean isYoutube) {
        try {
            AbstractDao dao = MyApplication.getDaoHistorySession().getVideoHistoryDatabaseDao();
            long videoSize = 0L, videoDuration = 0L;
            if (videoFileInfo.getFileInfo() != null) {
                videoSize = videoFileInfo.getFileInfo().getSize();
                videoDuration = videoFileInfo.getFileInfo().getDuration();
            }
            VideoHistoryDatabase obj = new VideoHistoryDatabase(videoFileInfo.row_ID, videoFileInfo.row_ID, "", "",
                    videoFileInfo.file_path, videoFileInfo.file_name, videoFileInfo.createdTime,
                    System.currentTimeMillis(), false, isYoutube, isNonYoutubeOnline,
                    videoFileInfo.lastPlayedDuration, videoFileInfo.newTag, videoFileInfo.resolution,
                    videoSize,
                    videoDuration,"");

            dao.insertOrReplace(obj);
        } catch (Exception e) {

        }
    }

    /**
     * Sorting by PlayingTime descending puts the most recently played video first.
     */
    public static List<VideoFileInfo> getVideoHistoryFromDB() {
        List<VideoFileInfo> videoHistoryList = new ArrayList<>();
        try {
            QueryBuilder<VideoHistoryDatabase> qb = MyApplication.getDaoHistorySession().getVideoHistoryDatabaseDao().queryBuilder();
            qb.orderDesc(VideoHistoryDatabaseDao.Properties.PlayingTime);
            qb.distinct();
            List<VideoHistoryDatabase> historyList = qb.list();
            if (historyList != null && historyList.size() > 0) {
                int size = historyList.size();
                String path;
                VideoHistoryDatabase videoHistoryDatabase;
                for (int index = 0; index < size; index++) {
                    videoHistoryDatabase = historyList.get(index);
                    // Rows with an empty path, or whose path is not an existing file on this
                    // device, are skipped. An exception part way through returns the entries
                    // gathered so far.
                    if (videoHistoryDatabase != null && !TextUtils.isEmpty(videoHistoryDatabase.getFile_path())) {
                        path = videoHistoryDatabase.getFile_path();
                        File file = new File(path);
                        if (file.exists()) {
                            VideoFileInfo info = new VideoFileInfo();
                            info.row_ID = videoHistoryDatabase.getRow_ID();
                            info.file_name = videoHistoryDatabase.getFile_name();
                            info.file_path = videoHistoryDatabase.getFile_path();
                            info.lastPlayedDuration = videoHistoryDatabase.getLastPlayedDuration();
                            info.createdTime = videoHistoryDatabase.getCreatedTime();
                            info.isDirectory = videoHistoryDatabase.isDirectory;
                            info.resolution = videoHistoryDatabase.getResolution();

                            long videoSize = 0L;
                            videoSize = videoHistoryDatabase.getVideo_size();
                            long videoDuration = 0L;
                            videoDuration = videoHistoryDatabase.getVideo_duration();

                            // Rebuilds FileInfo from the stored size and duration, since the
                            // database row keeps only those two numbers.
                            BaseFile.FileInfo fileInfo = FileSpecUtils.getInfo(videoSize, videoDuration, 1);
                            info.setFileInfo(fileInfo);
                            videoHistoryList.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return videoHistoryList;
    }

    /**
     * Deletes every row whose file_path equals location exactly, as one bulk delete. Entities
     * already cached in the session are not detached, so objects loaded earlier can still be held
     * in memory.
     */
    public static void deleteFromDB(String location) {
        try {
            QueryBuilder<VideoHistoryDatabase> qb = MyApplication.getDaoHistorySession().getVideoHistoryDatabaseDao().queryBuilder();
            qb.where(VideoHistoryDatabaseDao.Properties.File_path.eq(location));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the other methods, this has no try block, so a failure from the DAO delete propagates
     * to the caller.
     */
    public static void deleteFromDB(VideoHistoryDatabase videoHistoryDatabase) {
        AbstractDao dao = MyApplication.getDaoHistorySession().getVideoHistoryDatabaseDao();
        if (videoHistoryDatabase != null) {
            String path = videoHistoryDatabase.getFile_name();
        }
        dao.delete(videoHistoryDatabase);
    }

    /**
     * Clears the whole history table; any failure is ignored and the table may be left unchanged.
     */
    public static void deleteAllHistoryFromDB() {
        try {
            AbstractDao dao = MyApplication.getDaoHistorySession().getVideoHistoryDatabaseDao();
            dao.deleteAll();
        } catch (Exception e) {

        }

    }

}
