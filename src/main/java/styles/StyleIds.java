/*
 * Holds the alert dialog theme's style resource id as a constant.
 */
package styles;

import com.ixrovel.video.downloader.R;

public final class StyleIds {
    public static final int alertDialogTheme = R.style.alertDialogTheme;
}
