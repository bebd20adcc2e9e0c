/*
 * Receives the size picked in the size-filter sheet, stores it in bytes as the fragment's
 * sizeLimit, rewrites the limit label and reloads the fragment's media with the new limit.
 */
package gallery.album;

import com.ixrovel.themelibrary.MemorySizeUtils;

import d.SizeSelectCallback;

public class SizeSelectedListener implements SizeSelectCallback {
    public final PhotoAlbumFragment fragment;
    public SizeSelectedListener(PhotoAlbumFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSizeSelected(long sizeInBytes) {
        fragment.sizeLimit=sizeInBytes;
        fragment.fileSizeText.setText(MemorySizeUtils.formatSize(fragment.sizeLimit));
        fragment.loadMedia();
    }
}
