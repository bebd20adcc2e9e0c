/*
 * Collects view ids from the app's R class as int constants, each named as its R.id entry. They
 * are ids for findViewById or binding lookups, not views, and a lookup returns null under any root
 * lacking that id.
 */
package app.resids;

import com.ixrovel.video.downloader.R;

public final class ItemIds {
    /**
     * badgeImage and imageBadge are two distinct ids, so code must use the one the layout
     * declares.
     */
    public static final int badgeImage = R.id.badgeImage;
    public static final int contentFrame = R.id.contentFrame;
    /**
     * Fields run alphabetically, so the numbered text ids appear as fifth, first, fourth, second,
     * third; order has no effect on values.
     */
    public static final int fifthText = R.id.fifthText;
    public static final int firstText = R.id.firstText;
    public static final int fourthText = R.id.fourthText;
    public static final int frameContainer = R.id.frameContainer;
    public static final int frameOverlay = R.id.frameOverlay;
    public static final int group = R.id.group;
    public static final int iconImage = R.id.iconImage;
    public static final int imageBadge = R.id.imageBadge;
    public static final int imageBottom = R.id.imageBottom;
    public static final int imageCard = R.id.imageCard;
    public static final int imageCenter = R.id.imageCenter;
    public static final int imageCover = R.id.imageCover;
    public static final int imageEnd = R.id.imageEnd;
    public static final int imageFavorite = R.id.imageFavorite;
    public static final int imagePlay = R.id.imagePlay;
    public static final int imageShare = R.id.imageShare;
    public static final int imageStart = R.id.imageStart;
    public static final int imageTop = R.id.imageTop;
    public static final int imageView = R.id.imageView;
    public static final int itemList = R.id.itemList;
    public static final int itemTitle = R.id.itemTitle;
    public static final int linearContainer = R.id.linearContainer;
    public static final int loadingProgress = R.id.loadingProgress;
    public static final int pager = R.id.pager;
    public static final int progressBar = R.id.progressBar;
    public static final int secondText = R.id.secondText;
    public static final int slideList = R.id.slideList;
    /**
     * subtitleText and titleText are ids NoteItemBinding looks up too.
     */
    public static final int subtitleText = R.id.subtitleText;
    public static final int thirdText = R.id.thirdText;
    public static final int thumbnailImage = R.id.thumbnailImage;
    public static final int titleText = R.id.titleText;
}
