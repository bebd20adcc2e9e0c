package utils;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.Comparator;

/** Newest video first, by the time the file was made. */
public class FileSortComparator implements Comparator<VideoFileInfo> {
    @Override
    public int compare(VideoFileInfo lhs, VideoFileInfo rhs) {
        // Arguments swapped so larger, newer times come first.
        return Long.compare(rhs.createdTime, lhs.createdTime);
    }
}
