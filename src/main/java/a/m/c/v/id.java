/*
 * Exposes twelve view ids of the imported R, one static final int per id under the same name, so
 * code referring to these fields gets exactly R.id's value from the current aapt build.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class id {
    /**
     * ad_app_icon and duration are the only fields here that k_2 does not also expose.
     */
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_view = R.id.ad_view;
    public static final int duration = R.id.duration;
    public static final int native_ad_body = R.id.native_ad_body;
    public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
    public static final int native_ad_media = R.id.native_ad_media;
    public static final int native_ad_social_context = R.id.native_ad_social_context;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int native_ad_title = R.id.native_ad_title;
    public static final int thumbnailimageView1 = R.id.thumbnailimageView1;
    public static final int title = R.id.title;
    public static final int viewcount = R.id.viewcount;
}
