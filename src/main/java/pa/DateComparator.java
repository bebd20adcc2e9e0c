package pa;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;

import java.util.Comparator;

/** Newest photo first, by the date it was last modified. */
public class DateComparator implements Comparator<MediaStoreData> {
    @Override
    public int compare(MediaStoreData lhs, MediaStoreData rhs) {
        // Swapped arguments put the newest first, and Long.compare avoids subtraction overflow.
        return Long.compare(rhs.dateModified, lhs.dateModified);
    }
}
