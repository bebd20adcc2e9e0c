package utils;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.Comparator;

/** Videos by file name, A to Z, ignoring case. */
public class FileNameComparator implements Comparator<VideoFileInfo> {
    @Override
    public int compare(VideoFileInfo lhs, VideoFileInfo rhs) {
        // A null name counts as empty and so sorts first.
        String left = lhs.file_name == null ? "" : lhs.file_name;
        String right = rhs.file_name == null ? "" : rhs.file_name;
        return left.compareToIgnoreCase(right);
    }
}
