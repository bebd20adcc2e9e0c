/*
 * Orders photos by name with compareToIgnoreCase; a null name counts as an empty string, so
 * unnamed photos come first.
 */
package pa;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;

import java.util.Comparator;

/** Photos by name, A to Z, ignoring case. */
public class NameComparator implements Comparator<MediaStoreData> {
    @Override
    public int compare(MediaStoreData lhs, MediaStoreData rhs) {
        String left = lhs.name == null ? "" : lhs.name;
        String right = rhs.name == null ? "" : rhs.name;
        return left.compareToIgnoreCase(right);
    }
}
