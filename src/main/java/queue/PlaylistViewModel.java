package queue;

import androidx.lifecycle.ViewModel;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.List;

/**
 * The player's play queue; it survives rotation with the player screen.
 */
public class PlaylistViewModel extends ViewModel {

    /**
     * Null until set; the field is public, so it can also be assigned directly.
     */
    public List<VideoFileInfo> videos;

    public List<VideoFileInfo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoFileInfo> videos) {
        this.videos = videos;
    }
}
