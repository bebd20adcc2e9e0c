/*
 * Gives the gallery screens' view resource ids short names in this package, so their code refers
 * to them here instead of through the app's R class.
 */
package gallery;

import com.ixrovel.video.downloader.R;

public final class ViewIds {
    public static final int action_delete = R.id.action_delete;
    public static final int action_share = R.id.action_share;
    public static final int check_overlay = R.id.check_overlay;
    public static final int check_view = R.id.check_view;
    public static final int photos_loader = R.id.photos_loader;
    public static final int section_check = R.id.section_check;
    public static final int section_title = R.id.section_title;
    public static final int thumbnail = R.id.thumbnail;
}
