/*
 * Re-exports two string resource ids of the imported R.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class o {
    public static final int native_ad_unit_id = R.string.native_ad_unit_id;
    public static final int no_internet = R.string.no_internet;
}
