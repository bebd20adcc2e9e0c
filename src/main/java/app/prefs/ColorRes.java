/*
 * Lists colour resource ids as int constants copied from the app's R class. Each holds an id, not
 * a colour, so it must be resolved against a Context, for example with ContextCompat.getColor,
 * before use as a paint or text colour.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class ColorRes {
    /**
     * accent and colorAccent point at two differently named resources, so editing one colour
     * leaves the other as it is.
     */
    public static final int accent = R.color.accent;
    public static final int adButtonTextNight = R.color.adButtonTextNight;
    public static final int adCardNight = R.color.adCardNight;
    public static final int adDayColor = R.color.adDayColor;
    public static final int background = R.color.background;
    public static final int badge_color = R.color.badge_color;
    public static final int colorAccent = R.color.colorAccent;
    public static final int color_ap_bg_black = R.color.color_ap_bg_black;
    public static final int correctState = R.color.correctState;
    public static final int dialog_ex_background_blue = R.color.dialog_ex_background_blue;
    public static final int ex_file_list_item_color = R.color.ex_file_list_item_color;
    public static final int gradientBackground = R.color.gradientBackground;
    public static final int itemBackground = R.color.itemBackground;
    public static final int nightBackground = R.color.nightBackground;
    public static final int night_list = R.color.night_list;
    public static final int selectedBackground = R.color.selectedBackground;
    /**
     * The plain, Gradient and Night variants of selectedBackground and selectedItem are separate
     * resources; nothing here chooses between them.
     */
    public static final int selectedBackgroundGradient = R.color.selectedBackgroundGradient;
    public static final int selectedBackgroundNight = R.color.selectedBackgroundNight;
    public static final int selectedItem = R.color.selectedItem;
    public static final int selectedItemGradient = R.color.selectedItemGradient;
    public static final int selectedItemNight = R.color.selectedItemNight;
    /**
     * Snackbar text has two separate ids, snackbar_text and snackbar_text_initial.
     */
    public static final int snackbar_action = R.color.snackbar_action;
    public static final int snackbar_background = R.color.snackbar_background;
    public static final int snackbar_text = R.color.snackbar_text;
    public static final int snackbar_text_initial = R.color.snackbar_text_initial;
}
