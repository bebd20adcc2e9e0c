/*
 * Value holder pairing a list of video folders with a list of video files, both stored as passed
 * without copying.
 */
package app.video;

import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoFolderinfo;

import java.util.List;

public class FolderLoadResult {

    public List<VideoFolderinfo> folders;
    public List<VideoFileInfo> files;
    /** The same list as files. */
    public List<VideoFileInfo> videos;

    public FolderLoadResult(List<VideoFolderinfo> folders, List<VideoFileInfo> files) {
        this.folders = folders;
        this.files = files;
        // Only the reference is shared; reassigning files later leaves videos on the old list.
        this.videos = files;
    }
}
