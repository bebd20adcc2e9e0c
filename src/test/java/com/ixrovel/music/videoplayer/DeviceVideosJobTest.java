package com.ixrovel.music.videoplayer;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrovel.music.fragments.VideoListFragment;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.ixrovel.video.downloader.DeviceMedia;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.PlayerHubJobTest;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.cleaner.CleanerJobTest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the home screen's "Videos" button lists every video of the device, from every folder; a row's menu offers its entries on a sheet over the list, and its Rename refuses another video's name; its search filters them. */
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

        // A row's more button opens its menu: at a phone's size, under the name and size, each entry
        // shows its word and is a finger high; Rename offers the video's name.
        layOut(list);
        list.getChildAt(0).findViewById(R.id.vd_more).performClick();
        View sheet = layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // It opens as a bottom sheet: its window is see-through, so the list stays in sight behind it.
        assertEquals(PixelFormat.TRANSPARENT, sheet.getBackground().getOpacity());
        String name = ((TextView) sheet.findViewById(R.id.vd_name)).getText().toString();
        assertEquals(List.of(name, "Size 4.0 KB", "Add to playlist", "Rename", "Share", "Lock", "Delete"), PlayerHubJobTest.texts(sheet));
        for (int id : new int[]{R.id.vd_detail_playlist, R.id.vd_detail_rename, R.id.vd_detail_share, R.id.bottom_sheet_move_layout, R.id.vd_detail_delete}) {
            assertTrue(sheet.findViewById(id).getHeight() >= 48 * videos.getResources().getDisplayMetrics().density);
        }
        sheet.findViewById(R.id.vd_detail_rename).performClick();
        assertEquals(name.replace(".mp4", ""), ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());

        // Renaming party to trip, the other video of its folder, is refused: both keep their bytes
        // and every row its name.
        ShadowDialog.getLatestDialog().dismiss();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.file_name)).getText().toString().equals("party.mp4")) row.findViewById(R.id.vd_more).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.vd_detail_rename).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("trip");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("File name is already exist", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        for (File video : DeviceMedia.videos) assertEquals(4096, video.length());
        layOut(list);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        assertEquals(names, shown);

        // The overflow holds what this list handles; its Search shows a field whose text filters the list.
        Menu menu = ((Toolbar) videos.findViewById(R.id.toolbar)).getMenu();
        assertEquals(List.of("Search", "Select all", "Private videos"), entries(menu));
        menu.performIdentifierAction(R.id.action_search, 0);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("trip", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 Video", ((TextView) videos.findViewById(R.id.video_count)).getText().toString());
    }

    /** Two videos ticked and deleted, one of them gone from the device meanwhile: the system is asked to delete the other. */
    @Test
    public void deletingTickedVideosAsksForTheOneStillOnTheDevice() throws Exception {
        DeviceMedia.setUp();
        File trip = DeviceMedia.video("Movies/trip.mp4", 4096);
        DeviceMedia.video("Movies/party.mp4", 4096);
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        waitFor(() -> CleanerJobTest.homeButton(main, "Videos") != null);
        CleanerJobTest.homeButton(main, "Videos").performClick();
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = videos.findViewById(R.id.video_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        list.getChildAt(0).performLongClick();
        layOut(list);
        list.getChildAt(1).performClick();
        assertTrue(trip.delete() && DeviceMedia.videos.remove(trip));
        VideoListFragment fragment = (VideoListFragment) videos.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_delete));
        waitFor(() -> DeviceMedia.requests == 1);
        assertEquals(List.of(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")), DeviceMedia.requested);
    }

    /** Opening a video with the app through another app's link that refuses the file-path lookup still plays it, among its folder's videos, and closes the wait dialog. */
    @Test
    public void openingAVideoWhoseLinkRefusesThePathLookupPlaysIt() throws Exception {
        DeviceMedia.setUp();
        File trip = DeviceMedia.video("Movies/trip.mp4", 4096);
        DeviceMedia.video("Movies/party.mp4", 4096);
        Robolectric.setupContentProvider(RefusingFiles.class, "com.other.files");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.other.files" + trip.getPath()));

        DeeplinkActivity deeplink = Robolectric.buildActivity(DeeplinkActivity.class, view).setup().get();
        waitFor(deeplink::isFinishing);
        assertFalse(deeplink.progressDialog.isShowing());
        Intent started = shadowOf(deeplink).getNextStartedActivity();
        assertEquals(ExoVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(trip.getPath(), ExoPlayerDataHolder.getVideoFiles().get(started.getIntExtra("POS", -1)).file_path);
    }

    /** Another app's files, whose provider refuses this app a query, as one does for a link it did not grant. */
    public static class RefusingFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            throw new SecurityException("Permission Denial: reading " + uri);
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The titles of the menu's entries, in order. */
    public static List<String> entries(Menu menu) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) entries.add(menu.getItem(i).getTitle().toString());
        return entries;
    }

    /** Lays the view out at a phone's size, 480x800. */
    public static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }
}
