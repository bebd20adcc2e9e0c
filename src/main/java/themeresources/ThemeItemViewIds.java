/*
 * Holds the view ids inside a theme item row: its selection mark, image and label.
 */
package themeresources;

import com.ixrovel.video.downloader.R;

public final class ThemeItemViewIds {
    public static final int selectedMark = R.id.selectedMark;
    public static final int themeImage = R.id.themeImage;
    public static final int themeLabel = R.id.themeLabel;
}
