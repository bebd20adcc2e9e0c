/*
 * Sorts videos largest first by comparing rhs before lhs; a video with no fileInfo counts as size
 * 0 and so sorts after any with a positive size.
 */
package utils;

import com.velvodor.fenster.model.VideoFileInfo;

import java.util.Comparator;

/** Largest video first. */
public class FileSizeComparator implements Comparator<VideoFileInfo> {
    @Override
    public int compare(VideoFileInfo lhs, VideoFileInfo rhs) {
        // For sizes 10 and 20, compare gives Long.compare(20, 10) = 1, so the 10 sorts after the
        // 20.
        return Long.compare(size(rhs), size(lhs));
    }

    private static long size(VideoFileInfo file) {
        return file.fileInfo == null ? 0 : file.fileInfo.size;
    }
}
