package themeconfig;

import com.ixrovel.video.downloader.R;

/** The picture ids of the theme picker's two first entries: the custom image theme and the flat theme. */
public final class UrlPrefixes {
    /**
     * Each call returns the same drawable resource id.
     */
    public static int customThemeResource() {
        return R.drawable.custom_theme;
    }

    public static int flatThemeResource() {
        return R.drawable.flat_theme;
    }
}
