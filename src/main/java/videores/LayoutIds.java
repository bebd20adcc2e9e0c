/*
 * Holds the video item row's layout resource id as a constant.
 */
package videores;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    public static final int videoItem = R.layout.video_item;
}
