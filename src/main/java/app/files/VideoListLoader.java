/*
 * Background loader that builds the list of videos, either from MediaStore rows or from a file
 * walk of storage. The source is chosen by the bucket ids given to the constructor, a remote
 * config switch and folderPath. loadInBackground reads the last open time first; queryVideos then
 * turns MediaStore rows into VideoFileInfo entries and tags them New when they are newer than that
 * time. The loader caches the last delivered list, replays it on start, and reloads when its
 * content observer reports a change; reset drops the cache and stops observing.
 */
package app.files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.velvodor.fenster.model.BaseFile;
import com.velvodor.fenster.model.FileSpecUtils;
import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ExternalStorage;
import com.ixrovel.themelibrary.RemotConfigUtils;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class VideoListLoader extends AsyncTaskLoader<List<VideoFileInfo>>
{
    /**
     * Every column that queryVideos reads with getColumnIndexOrThrow must be in this projection,
     * or the lookup throws out of queryVideos.
     */
    public static final String[] PROJECTION = {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.BOOKMARK,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.RESOLUTION,
    };

    /**
     * Cache of the last list delivered while started; onStartLoading replays it and onReset clears
     * it.
     */
    public List<VideoFileInfo> videos;
    /**
     * When false, registerObservers and unregisterObservers do nothing, so content changes never
     * trigger a reload.
     */
    public boolean autoUpdate = true;
    public boolean observing = false;
    public final Loader<List<VideoFileInfo>>.ForceLoadContentObserver observer = new ForceLoadContentObserver();
    /**
     * The clause has a single placeholder, bound from bucketIds as the selection args.
     */
    public final String bucketIdClause = MediaStore.Video.VideoColumns.BUCKET_ID + "=?";
    public final String bucketNameClause = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + "=?";
    /**
     * While this is empty, the folder branch of queryVideos falls back to the bucket query.
     */
    public String folderPath = "";
    /**
     * Read at the start of each background load and compared with each row's date to set the New
     * tag.
     */
    public Long lastOpenTime;
    public String[] bucketIds;

    public VideoListLoader(Context context, String[] bucketId, boolean autoUpdate)
    {
        super(context);
        this.bucketIds =bucketId;
        this.autoUpdate = autoUpdate;
    }
    

    @Override
    public void deliverResult(List<VideoFileInfo> data) {
        // A reset loader drops results. A stopped loader also drops them without updating the
        // cache, so only lists delivered while started are replayed later.
        if (isReset()) {
            return;
        }
        if (isStarted()) {
            videos = data;
            super.deliverResult(data);
        }
    }

    @Override
    public List<VideoFileInfo> loadInBackground() {
        // This must run before loadAllVideos, because queryVideos compares every row's date with
        // it.
        lastOpenTime = AppThemePrefrences.GetLongSharedPreference(getContext().getApplicationContext(), "LASTOPENTIME");
        new StringBuilder().append("DATE B4 -  ").append(lastOpenTime);
        return loadAllVideos();
    }

    public List<VideoFileInfo> loadAllVideos()
    {

        // queryVideos reads row dates from the column passed as data_column, here DATE_TAKEN. It
        // always sorts by id descending and takes sizes from the fixed SIZE column.
        return queryVideos(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_TAKEN,

                MediaStore.Video.VideoColumns.MIME_TYPE
        );
    }


    /**
     * File-walk results return early; only a MediaStore cursor reaches the row loop. If no cursor
     * was opened, an empty list comes back.
     */
    public List<VideoFileInfo>  queryVideos(Uri uri, String[] projection, String orderBy, String id_column,String name_column,String data_column,String size_column)
    {
        List<VideoFileInfo> videos = new LinkedList<VideoFileInfo>();
        Cursor cursor = null;
        if (bucketIds != null)
        {

            // With folder fetching off or folderPath empty, the videos come from a bucket query.
            // With both set, a folder listing is tried first, and the query is the fallback when
            // the listing is null or empty.
            if(!RemotConfigUtils.getEnableFetchVideoViaFolder(getContext()))
            {
                cursor = getContext().getContentResolver().query(uri, projection, bucketIdClause, bucketIds, id_column + " DESC");
            }
            else
            {
                if(TextUtils.isEmpty(folderPath))
                {
                    cursor = getContext().getContentResolver().query(uri, projection, bucketIdClause, bucketIds, id_column + " DESC");
                }
                else
                {
                    List<VideoFileInfo> videoFiles = RootHelper.getVideoFilesListFromFolderPath(getContext(),folderPath);
                    if(videoFiles == null || videoFiles.size() == 0)
                    {
                        cursor = getContext().getContentResolver().query(uri, projection, bucketIdClause, bucketIds, id_column + " DESC");
                    }
                    else
                    {
                        return videoFiles;

                    }
                }
            }


        }
        else
        {
            if(!RemotConfigUtils.getEnableFetchVideoViaFolder(getContext()))
            {
                cursor = getContext().getContentResolver().query(uri, projection, null, null, id_column + " DESC");

                // A null or empty cursor triggers a walk of the storage root. A non-null walk
                // result is returned as it is, even if empty, after the cursor is closed; a null
                // result falls through to the cursor loop.
                if((cursor == null || cursor.getCount() == 0))
                {

                    File internalFile = Environment.getExternalStorageDirectory();
                    List<VideoFileInfo> videoFile = RootHelper.traverseAllVideoFilesList(getContext(), internalFile.getPath(), 1, true,true,false);
                    if(videoFile != null)
                    {
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                        ExtensionKt.logException(new Throwable("Trying with file traverse "+videoFile.size()));
                        return videoFile;
                    }

                }
            }
            else
            {
                // With folder fetching on and no bucket filter, MediaStore is skipped: the storage
                // root is walked, and so is the path from ExternalStorage when that path is
                // non-empty.
                File internalFile = Environment.getExternalStorageDirectory();
                List<VideoFileInfo> internal = RootHelper.traverseAllVideoFilesList(getContext(), internalFile.getPath(), 1, true,true,false);

                 String externalFilePath = ExternalStorage.getExtrnalData(getContext());
                List<VideoFileInfo> externalFileVideo = new LinkedList<>();
                if(!TextUtils.isEmpty(externalFilePath)) {
                    List<VideoFileInfo> external = RootHelper.traverseAllVideoFilesList(getContext(), externalFilePath, 1, true, true, false);
                    if(external != null)
                    {
                        externalFileVideo.addAll(external);
                    }
                }

                // Internal results come first, with external ones appended. If both are empty,
                // cursor is still null and an empty list is returned.
                if(internal != null && internal.size()>0)
                {
                    if(externalFileVideo.size()>0)
                    {
                        internal.addAll(externalFileVideo);
                    }
                    return internal;
                }

                if(externalFileVideo.size()>0)
                {
                    return externalFileVideo;
                }


            }
        }
        if (cursor == null)
        {
            return videos;
        }
        try
        {
            int idColumn = cursor.getColumnIndexOrThrow(id_column);
            int displayNameColumn = cursor.getColumnIndexOrThrow(name_column);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
            int dateColumn =  cursor.getColumnIndexOrThrow(data_column);
            int durationColumn =  cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
            int bookmarkColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BOOKMARK);
            int sizeColumn =  cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);

            while (cursor.moveToNext()) {
                try {

                    long date = cursor.getLong(dateColumn);
                    long size = cursor.getLong(sizeColumn);

                    // Rows with a size of zero or less are skipped before any object is built.
                    if (size > 0) {
                        VideoFileInfo video = new VideoFileInfo();
                        video.row_ID = cursor.getLong(idColumn);
                        video.file_name = cursor.getString(displayNameColumn);
                        video.file_path = cursor.getString(dataColumn);
                        Date dt = new Date(date);
                        video.createdTime = dt.getTime();
                        new StringBuilder().append("DATE  -  ").append(dt.getTime());
                        // For example, with lastOpenTime 1000, a row dated 1500 gets the New tag
                        // and a row dated 1000 does not.
                        if (video.createdTime > lastOpenTime) {
                            video.newTag = "New";
                        }
                        video.lastPlayedDuration = cursor.getLong(bookmarkColumn);
                        video.isDirectory = false;
                        video.setFindDuplicate(false);
                        if (video.file_path != null && !video.file_path.equals("")) {
                            BaseFile.FileInfo info = FileSpecUtils.getInfo(size, cursor.getLong(durationColumn),1);
                            video.setFileInfo(info);
                        }

                        // A file that is missing on disk reports length 0, so such rows are
                        // dropped even though MediaStore lists them. A null path throws here and
                        // is logged by the catch below.
                        File file = new File(video.file_path);
                        if (file.length() > 0) {
                            video.increment();
                            videos.add(video);
                        }


                    }
                }
                catch (Exception e)
                {
                    // A bad row is logged and skipped, and the loop carries on with the next row.
                    ExtensionKt.logException( new Throwable("Filed in file info",e));
                }

            }

        }
        finally
        {
            // The cursor is closed whether the loop finishes or a column lookup throws.
            cursor.close();
        }

        return videos;
    }


    public final void registerObservers() {

        // The observer listens to the image and video external URIs, without descendants.
        // ForceLoadContentObserver calls onContentChanged, which reloads while the loader is
        // started or else marks a change for the next start.
        if (!observing && autoUpdate) {
            ContentResolver cr = getContext().getContentResolver();
            // tell the content resolver to notify our observer when anything updates in that URI
            cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer);
            cr.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, observer);

            observing = true;
        }
    }

    public final void unregisterObservers() {
        if (observing && autoUpdate) {
            observing = false;
            getContext().getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override public void onAbandon() {
        // An abandoned loader stops listening for changes but keeps its cached list.
        super.onAbandon();
        unregisterObservers();
    }

    @Override public void onReset() {
        super.onReset();
        // ensure loading is stopped
        onStopLoading();

        // null out the data
        videos = null;

        // stop receiving updates
        unregisterObservers();
    }

    @Override public void onStartLoading() {
        // if there already are videos, just deliver them. we'll reload contents if they've changed
        if (videos != null) {
            deliverResult(videos);
        }

        // if things have changed, or if we have no data yet, perform a load
        if (takeContentChanged() || videos == null) {
            forceLoad();
        }

        // start observing for updates
        registerObservers();
    }

    /**
     * Cancelling leaves videos intact, so a restart can deliver the last list at once.
     */
    @Override public void onStopLoading() {
        // stop the load
        cancelLoad();
    }
}
