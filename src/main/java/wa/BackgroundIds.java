/*
 * Holds the drawable ids for the selected and unselected item backgrounds.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class BackgroundIds {
    public static final int selectedBackground = R.drawable.selected_background;
    public static final int unselectedBackground = R.drawable.unselected_background;
}
