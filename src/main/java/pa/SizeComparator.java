/*
 * The arguments are swapped so larger files sort first; Long.compare avoids subtraction overflow.
 */
package pa;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;

import java.util.Comparator;

/** Largest photo first. */
public class SizeComparator implements Comparator<MediaStoreData> {
    @Override
    public int compare(MediaStoreData lhs, MediaStoreData rhs) {
        return Long.compare(rhs.size, lhs.size);
    }
}
