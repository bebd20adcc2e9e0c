package com.ixrovel.music.videoplayer;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.DeviceMedia;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.cleaner.CleanerJobTest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the home screen's "Videos" button lists every video of the device, from every folder; its search filters them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideosJobTest {

    @Test
    public void homeVideosListsTheVideosOfBothFolders() throws Exception {
        DeviceMedia.setUp();
        DeviceMedia.video("Movies/trip.mp4", 4096);
        DeviceMedia.video("Movies/party.mp4", 4096);
        DeviceMedia.video("DCIM/Camera/cat.mp4", 4096);

        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        waitFor(() -> CleanerJobTest.homeButton(main, "Videos") != null);
        CleanerJobTest.homeButton(main, "Videos").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.video_list)).getAdapter().getItemCount() == 3);
        RecyclerView list = videos.findViewById(R.id.video_list);
        assertEquals("3 Videos", ((TextView) videos.findViewById(R.id.video_count)).getText().toString());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.file_name)).getText().toString());
        }
        assertEquals(Set.of("trip.mp4", "party.mp4", "cat.mp4"), names);

        // The overflow holds what this list handles; its Search shows a field whose text filters the list.
        Menu menu = ((Toolbar) videos.findViewById(R.id.toolbar)).getMenu();
        assertEquals(List.of("Search", "Select all", "Private videos"), entries(menu));
        menu.performIdentifierAction(R.id.action_search, 0);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("trip", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 Video", ((TextView) videos.findViewById(R.id.video_count)).getText().toString());
    }

    /** The titles of the menu's entries, in order. */
    public static List<String> entries(Menu menu) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) entries.add(menu.getItem(i).getTitle().toString());
        return entries;
    }
}
