/*
 * Eight layout resource ids as int constants, each copying the R.layout entry whose name, turned
 * to camel case, it carries. Inflating one with LayoutInflater yields that layout's view tree.
 */
package app.resids;

import com.ixrovel.video.downloader.R;

public final class DpLayoutIds {
    public static final int galleryDetail = R.layout.gallery_detail;
    public static final int homePager = R.layout.home_pager;
    public static final int icon = R.layout.icon;
    public static final int imageStrip = R.layout.image_strip;
    public static final int list = R.layout.list;
    public static final int overlayCard = R.layout.overlay_card;
    public static final int titleItem = R.layout.title_item;
    public static final int zeroPage = R.layout.zero_page;
}
