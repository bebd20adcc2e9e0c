package app.sort;

import com.velvodor.fenster.model.VideoFolderinfo;

import java.util.Comparator;

/**
 * Orders folders by name in reverse, ignoring case; any exception, such as a null folder or name,
 * yields 0.
 */
public class FolderNameComparator implements Comparator<VideoFolderinfo> {
    @Override
    public int compare(VideoFolderinfo lhs, VideoFolderinfo rhs) {
        try {
            return rhs.folderName.compareToIgnoreCase(lhs.folderName);
        }catch (Exception ignore){

        }
        return 0;
    }
}
