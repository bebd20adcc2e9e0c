/*
 * loadFolders clears both ready flags and starts a VideoBrowser with this model as its listener.
 * Folders come back through setSelectedFolders and videos through onResult, in either order, and
 * publish emits only once both flags are set. Since setValue is used, both callbacks must arrive
 * on the main thread.
 */
package viewmodel;

import android.app.Application;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoFolderinfo;
import com.velvodor.fenster.play.VideoAction;

import java.util.List;

import app.video.FolderLoadResult;
import app.video.VideoBrowser;
import app.video.VideoResultListener;

/**
 * Holds the device's video folders for the folder screen. A load asks VideoBrowser for the folders
 * and for all videos, and publishes one FolderLoadResult once both have arrived.
 */
public class VideoFolderViewModel extends AndroidViewModel implements VideoResultListener {

    private final MutableLiveData<FolderLoadResult> folderLiveData = new MutableLiveData<>();
    private List<VideoFolderinfo> folders;
    private List<VideoFolderinfo> loadedFolders;
    private List<VideoFileInfo> loadedVideos;
    private boolean foldersLoaded;
    /**
     * Only loadFolders resets these flags, so once both are set, a later callback of either kind
     * publishes again with the other's last list.
     */
    private boolean videosLoaded;

    public VideoFolderViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadFolders() {
        foldersLoaded = false;
        videosLoaded = false;
        VideoBrowser browser = new VideoBrowser(getApplication());
        browser.setListener(this);
        browser.loadVideos(Environment.getExternalStorageDirectory().getAbsolutePath(), this);
    }

    public void setSelectedFolders(List<VideoFolderinfo> folders) {
        loadedFolders = folders;
        foldersLoaded = true;
        publish();
    }

    @Override
    public void onResult(List<VideoFileInfo> fileList, VideoAction action) {
        loadedVideos = fileList;
        videosLoaded = true;
        publish();
    }

    private void publish() {
        if (foldersLoaded && videosLoaded) {
            // folders takes the published list here; setFolders may replace it afterward without
            // publishing.
            folders = loadedFolders;
            folderLiveData.setValue(new FolderLoadResult(loadedFolders, loadedVideos));
        }
    }

    public LiveData<FolderLoadResult> getFolderLiveData() {
        return folderLiveData;
    }

    /**
     * Null until a first publish or setFolders call.
     */
    public List<VideoFolderinfo> getFolders() {
        return folders;
    }

    public void setFolders(List<VideoFolderinfo> folders) {
        this.folders = folders;
    }
}
