/*
 * Re-exports twenty-five view ids of the imported R, each field named as and equal to its R.id
 * field. Many of them (ad_view, the native_ad_* ids, title, viewcount, thumbnailimageView1) are
 * also in id, and list is also in ViewIds. Every such copy reads the same R.id field, so they
 * always agree.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class k_2 {
    public static final int ad_view = R.id.ad_view;
    public static final int byfileSize = R.id.byfileSize;
    public static final int container = R.id.container;
    /**
     * This is R.id.content of the imported app R, not android.R.id.content.
     */
    public static final int content = R.id.content;
    public static final int gradientShadow = R.id.gradientShadow;
    public static final int imageEmpty = R.id.imageEmpty;
    public static final int item_number = R.id.item_number;
    public static final int list = R.id.list;
    public static final int list_fulview = R.id.list_fulview;
    public static final int list_view = R.id.list_view;
    public static final int native_ad_body = R.id.native_ad_body;
    public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
    public static final int native_ad_media = R.id.native_ad_media;
    public static final int native_ad_social_context = R.id.native_ad_social_context;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int native_ad_title = R.id.native_ad_title;
    public static final int playlist = R.id.playlist;
    public static final int region_settings = R.id.region_settings;
    public static final int textEmpty = R.id.textEmpty;
    public static final int thumbnailimageView1 = R.id.thumbnailimageView1;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int viewcount = R.id.viewcount;
    public static final int yvideolist = R.id.yvideolist;
    public static final int zeropage = R.id.zeropage;
}
