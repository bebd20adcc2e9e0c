package com.ixrovel.music.fragments;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.play.VideoAction;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import app.statuscount.VideoListLoader;

/**
 * Holds a video list screen's videos: the list shown (videoList, possibly filtered or sorted) and
 * the full list (allVideos) that search filters from.
 */
public class VideolistViewModel extends AndroidViewModel {

    private final MutableLiveData<List<VideoFileInfo>> videoLiveData = new MutableLiveData<>();
    private LinkedList<VideoFileInfo> videoList = new LinkedList<>();
    private LinkedList<VideoFileInfo> allVideos = new LinkedList<>();
    private LinkedList<VideoFileInfo> displayList = new LinkedList<>();

    public VideolistViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the videos of one MediaStore bucket or folder path, or all videos, on the thread pool.
     */
    public LiveData<List<VideoFileInfo>> loadVideos(String bucketId, String path, boolean allVideos, String comingFrom) {
        new VideoListLoader(getApplication(), VideoAction.FETCHDATA, bucketId, path, allVideos, false, comingFrom,
                (fileList, action) -> videoLiveData.setValue(fileList)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return videoLiveData;
    }

    /**
     * WhatsApp status videos, from the status folder under Android/media on Android 11 and later.
     */
    public LiveData<List<VideoFileInfo>> getStatusVideoData(String relativePath) {
        String path = new File(Environment.getExternalStorageDirectory(), "Android/media/" + relativePath).getAbsolutePath();
        return loadVideos(null, path, false, "status");
    }

    public LinkedList<VideoFileInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(LinkedList<VideoFileInfo> videoList) {
        this.videoList = videoList;
    }

    public LinkedList<VideoFileInfo> getAllVideos() {
        return allVideos;
    }

    public void setAllVideos(LinkedList<VideoFileInfo> allVideos) {
        this.allVideos = allVideos;
    }

    public void setDisplayList(LinkedList<VideoFileInfo> displayList) {
        this.displayList = displayList;
    }
}
