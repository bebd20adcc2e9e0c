/*
 * Re-exports two drawable ids of the imported R under the same names.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class j_2 {
    public static final int empty_video = R.drawable.empty_video;
    public static final int video_placeholder = R.drawable.video_placeholder;
}
