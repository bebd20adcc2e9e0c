/*
 * Re-exports seven layout ids of the imported R, each field equal to the R.layout field of the
 * same name; ytubet_video_item duplicates the layout class's field of that name.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class m {
    public static final int activity_ytube_region_screen = R.layout.activity_ytube_region_screen;
    public static final int fragment_region_item_list = R.layout.fragment_region_item_list;
    public static final int fragment_ytube_data = R.layout.fragment_ytube_data;
    public static final int native_ad_layout_ytube_videolist = R.layout.native_ad_layout_ytube_videolist;
    public static final int yregion_fragment_item = R.layout.yregion_fragment_item;
    public static final int ytube_playlist_item_list = R.layout.ytube_playlist_item_list;
    public static final int ytubet_video_item = R.layout.ytubet_video_item;
}
