package app.prefs;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    public static final int countryCodeList = R.layout.country_code_list;
    public static final int countryCodeRow = R.layout.country_code_row;
}
