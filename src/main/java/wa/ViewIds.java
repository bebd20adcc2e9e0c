/*
 * Holds view ids for album and duplicate rows, native ad fields, the list with its refresh,
 * progress and empty states, and the delete, refresh, select-all, share and sort controls and size
 * selector.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class ViewIds {
    /**
     * The constants are in alphabetical order, each equal to the R.id of the same name, so a new
     * id goes in its place by name.
     */
    public static final int adAdvertiser = R.id.adAdvertiser;
    public static final int adBody = R.id.adBody;
    public static final int adCallToAction = R.id.adCallToAction;
    public static final int adHeadline = R.id.adHeadline;
    public static final int adIcon = R.id.adIcon;
    public static final int adMedia = R.id.adMedia;
    public static final int adStore = R.id.adStore;
    /**
     * albumCard through albumTitle are the views of an album row; duplicatePath and duplicateTitle
     * are those of a duplicate row.
     */
    public static final int albumCard = R.id.albumCard;
    public static final int albumSubtitle = R.id.albumSubtitle;
    public static final int albumThumbnail = R.id.albumThumbnail;
    public static final int albumTitle = R.id.albumTitle;
    public static final int deleteAction = R.id.deleteAction;
    public static final int deleteLayout = R.id.deleteLayout;
    public static final int duplicatePath = R.id.duplicatePath;
    public static final int duplicateTitle = R.id.duplicateTitle;
    /**
     * emptyLayout and emptyText hold the empty state, progressBar the loading state, and
     * recyclerView with swipeRefresh the list itself.
     */
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int emptyText = R.id.emptyText;
    public static final int nativeAdView = R.id.nativeAdView;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshAction = R.id.refreshAction;
    public static final int selectAllAction = R.id.selectAllAction;
    public static final int selectedSizeText = R.id.selectedSizeText;
    public static final int shareAction = R.id.shareAction;
    public static final int sizeLimitText = R.id.sizeLimitText;
    public static final int sizeSelectorLayout = R.id.sizeSelectorLayout;
    public static final int sortButton = R.id.sortButton;
    public static final int swipeRefresh = R.id.swipeRefresh;
}
