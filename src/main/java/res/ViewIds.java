/*
 * Collects view and menu item ids under short names for code outside the R package.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class ViewIds {
    public static final int actionInfo = R.id.actionInfo;
    public static final int actionRefresh = R.id.actionRefresh;
    public static final int actionShare = R.id.actionShare;
    public static final int actionSort = R.id.actionSort;
    public static final int albumRecyclerView = R.id.albumRecyclerView;
    public static final int container = R.id.container;
    public static final int controlsOverlay = R.id.controlsOverlay;
    public static final int delete = R.id.delete;
    public static final int edit = R.id.edit;
    public static final int hiddenPanel = R.id.hiddenPanel;
    public static final int info = R.id.info;
    public static final int mediaLoader = R.id.mediaLoader;
    public static final int photo = R.id.photo;
    public static final int photoThumbnail = R.id.photoThumbnail;
    public static final int setAs = R.id.setAs;
    public static final int share = R.id.share;
    /**
     * Each sort order has a container id and a check id, four pairs in all: Az, Newest, Oldest and
     * Za.
     */
    public static final int sortAzCheck = R.id.sortAzCheck;
    public static final int sortAzContainer = R.id.sortAzContainer;
    public static final int sortNewestCheck = R.id.sortNewestCheck;
    public static final int sortNewestContainer = R.id.sortNewestContainer;
    public static final int sortOldestCheck = R.id.sortOldestCheck;
    public static final int sortOldestContainer = R.id.sortOldestContainer;
    public static final int sortZaCheck = R.id.sortZaCheck;
    public static final int sortZaContainer = R.id.sortZaContainer;
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.viewPager;
}
