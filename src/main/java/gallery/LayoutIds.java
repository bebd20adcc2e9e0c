/*
 * The layout ids of the photos fragment, its grid items and its section headers.
 */
package gallery;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    public static final int fragment_photos = R.layout.fragment_photos;
    public static final int photo_grid_item = R.layout.photo_grid_item;
    public static final int section_header = R.layout.section_header;
}
