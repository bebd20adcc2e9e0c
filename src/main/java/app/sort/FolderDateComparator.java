package app.sort;

import com.velvodor.fenster.model.VideoFolderinfo;

import java.util.Comparator;

/**
 * Orders folders by descending creation time, comparing the second argument's time to the first's;
 * a null folder counts as equal to anything.
 */
public class FolderDateComparator implements Comparator<VideoFolderinfo> {
    @Override
    public int compare(VideoFolderinfo videoFileinfo, VideoFolderinfo compareTOData) {
        if (compareTOData != null && videoFileinfo != null) {
            return compareTOData.getCreatedTime().compareTo(videoFileinfo.getCreatedTime());
        }
        return 0;

    }
}
