/*
 * Four dimension resource ids; a pixel size still has to be read through Resources, such as
 * getDimensionPixelSize.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class DimenRes {
    public static final int dotNormalSize = R.dimen.dotNormalSize;
    public static final int dotSelectedSize = R.dimen.dotSelectedSize;
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int pathWidth = R.dimen.pathWidth;
}
