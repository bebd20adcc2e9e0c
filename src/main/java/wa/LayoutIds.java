/*
 * Holds layout ids for album, duplicate, native ad and promo rows, and for the photo album layout.
 */
package wa;

import com.ixrovel.video.downloader.R;

public final class LayoutIds {
    public static final int albumItem = R.layout.album_item;
    public static final int duplicateItem = R.layout.duplicate_item;
    public static final int nativeAdItem = R.layout.native_ad_item;
    public static final int photoAlbum = R.layout.photo_album;
    public static final int promoItem = R.layout.promo_item;
}
