/*
 * Callback that receives a list of video files together with a VideoAction; VideoBrowser.loadFiles
 * hands one to VideoListLoader.
 */
package app.video;

import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.play.VideoAction;

import java.util.List;

public interface VideoResultListener {
    void onResult(List<VideoFileInfo> fileList, VideoAction action);
}
