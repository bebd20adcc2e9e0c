/*
 * Holds the layout resource id of one theme item row.
 */
package themeresources;

import com.ixrovel.video.downloader.R;

public final class CustomThemeLayoutIds {
    public static final int themeItem = R.layout.theme_item;
}
