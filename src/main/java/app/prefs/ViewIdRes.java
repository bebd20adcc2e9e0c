/*
 * Three view ids as int constants; titleText is the same id ItemIds exposes.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class ViewIdRes {
    public static final int forgotPin = R.id.forgotPin;
    public static final int patternLockView = R.id.patternLockView;
    public static final int titleText = R.id.titleText;
}
