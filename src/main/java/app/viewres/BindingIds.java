/*
 * Three R.layout ids as int constants, for inflating those layouts.
 */
package app.viewres;

import com.ixrovel.video.downloader.R;

public final class BindingIds {
    public static final int activityNotes = R.layout.activity_notes;
    public static final int mainContent = R.layout.main_content;
    public static final int searchList = R.layout.search_list;
}
