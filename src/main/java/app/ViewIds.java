/*
 * Re-exports twenty-seven view ids of the imported R, each field equal to the R.id field of the
 * same name, so code can refer to them through this class. The values are whatever aapt assigned
 * in the build that produced R.
 */
package app;

import com.ixrovel.video.downloader.R;

public final class ViewIds {
    public static final int aTOZnameRelLayout = R.id.aTOZnameRelLayout;
    public static final int actionDownloader = R.id.actionDownloader;
    public static final int actionNetworkStream = R.id.actionNetworkStream;
    public static final int actionPaidVersion = R.id.actionPaidVersion;
    public static final int actionRate = R.id.actionRate;
    public static final int actionRefresh = R.id.actionRefresh;
    public static final int actionSort = R.id.actionSort;
    public static final int actionbarPrivate = R.id.actionbarPrivate;
    public static final int cancelButton = R.id.cancelButton;
    public static final int clearButton = R.id.clearButton;
    public static final int emptyImgView = R.id.emptyImgView;
    public static final int emptyView = R.id.emptyView;
    public static final int errorText = R.id.errorText;
    /**
     * k_2 also exposes list; both read R.id.list, so they hold one value.
     */
    public static final int list = R.id.list;
    public static final int newestRelLayout = R.id.newestRelLayout;
    public static final int noFileTxt = R.id.noFileTxt;
    public static final int oldestRelLayout = R.id.oldestRelLayout;
    public static final int playButton = R.id.playButton;
    public static final int sortATOZname = R.id.sortATOZname;
    public static final int sortNewest = R.id.sortNewest;
    public static final int sortOldest = R.id.sortOldest;
    public static final int sortZtoAname = R.id.sortZtoAname;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int urlEditText = R.id.urlEditText;
    public static final int urlHint = R.id.urlHint;
    public static final int youtubeCheckBox = R.id.youtubeCheckBox;
    public static final int zToAnameRelLayout = R.id.zToAnameRelLayout;
}
