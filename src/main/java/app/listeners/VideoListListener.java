package app.listeners;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.List;

/** Told by FolderVideoLoader the videos of a folder, or null when the folder could not be read. */
public interface VideoListListener {
    /**
     * Check videos for null before use, as the type doesn't mark it.
     */
    void onVideoListLoaded(List<VideoFileInfo> videos);
}
