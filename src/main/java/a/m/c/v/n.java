/*
 * Re-exports two menu ids of the imported R under their R.menu names.
 */
package a.m.c.v;

import com.ixrovel.video.downloader.R;

public final class n {
    public static final int menu_ytube_view_type = R.menu.menu_ytube_view_type;
    public static final int menu_ytube_view_type_withoutlist = R.menu.menu_ytube_view_type_withoutlist;
}
