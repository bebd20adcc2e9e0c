/*
 * Holds two literal int constants plus alertDialogTheme, which mirrors R.style.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class StyleIds {

    public static final int second = 2131886455;

    public static final int first = 2131886089;

    public static final int alertDialogTheme = R.style.alertDialogTheme;
}
