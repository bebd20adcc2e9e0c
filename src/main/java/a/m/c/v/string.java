/*
 * Re-exports one string id; o holds the same R.string value.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class string {
    public static final int native_ad_unit_id = R.string.native_ad_unit_id;
}
