/*
 * Exposes the app's color resource ids as constants, so other packages can resolve theme, tint,
 * button and bar colors without importing R.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class ColorIds {
    public static final int accent = R.color.accent;
    public static final int button_active = R.color.button_active;
    public static final int button_inactive = R.color.button_inactive;
    public static final int navigationIcon = R.color.navigationIcon;
    public static final int offTint = R.color.offTint;
    public static final int onTint = R.color.onTint;
    public static final int placeholderColor = R.color.placeholderColor;
    public static final int primary = R.color.primary;
    public static final int systemBars = R.color.systemBars;
}
