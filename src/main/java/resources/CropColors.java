/*
 * Holds the colors for selected and unselected crop options.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class CropColors {
    public static final int selectedColor = R.color.selectedColor;
    public static final int unselectedColor = R.color.unselectedColor;
}
