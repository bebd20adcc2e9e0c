/*
 * Four view ids as int constants, for findViewById lookups rather than views themselves.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

public final class CommonViewIds {
    public static final int columnToggleButton = R.id.columnToggleButton;
    public static final int countText = R.id.countText;
    public static final int loadingView = R.id.loadingView;
    public static final int scrollTopButton = R.id.scrollTopButton;
}
