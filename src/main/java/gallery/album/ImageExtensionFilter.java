/*
 * Keeps only file names that end in one of a fixed set of image extensions, ignoring case;
 * MediaFiles passes it when listing a folder.
 */
package gallery.album;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts image files by their extension.
 */
public class ImageExtensionFilter implements FilenameFilter {

    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic"};

    @Override
    public boolean accept(File dir, String name) {
        // Root locale makes "PHOTO.JPG" match ".jpg" whatever the device language.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
