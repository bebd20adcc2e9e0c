/*
 * Two layout ids; countryCodeList refers to activity_language_setting, not a layout named after
 * country codes.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    public static final int countryCodeList = R.layout.activity_language_setting;
    public static final int countryCodeRow = R.layout.activity_countrycode_row;
}
