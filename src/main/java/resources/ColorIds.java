/*
 * Holds the color ids for the equalizer's enabled and disabled states and for the snackbar's
 * background, text and action.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class ColorIds {
    public static final int equalizer_disabled = R.color.equalizer_disabled;
    public static final int equalizer_enabled = R.color.equalizer_enabled;
    public static final int snackbar_action = R.color.snackbar_action;
    public static final int snackbar_background = R.color.snackbar_background;
    public static final int snackbar_text = R.color.snackbar_text;
}
