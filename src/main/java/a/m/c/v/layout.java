/*
 * Re-exports five layout ids of the imported R under their own names; ytubet_video_item is also in
 * m and reads the same R.layout field, so both hold one value.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class layout {
    public static final int native_ad_layout_videolist = R.layout.native_ad_layout_videolist;
    public static final int native_ad_layout_videolist_new = R.layout.native_ad_layout_videolist_new;
    public static final int native_ad_layout_ytube_video_grid = R.layout.native_ad_layout_ytube_video_grid;
    public static final int ytubet_video_grid_item = R.layout.ytubet_video_grid_item;
    public static final int ytubet_video_item = R.layout.ytubet_video_item;
}
