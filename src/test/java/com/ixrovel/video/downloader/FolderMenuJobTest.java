/*
 * Drives the hub's folder sheet against the DeviceMedia store. Each test seeds video files, opens
 * the hub, waits for the folder rows, then taps sheet entries through folderMenu. The first test
 * runs queue, delete, lock and rename in that order, each on its own folder, and checks the
 * player's queue, the disk, the rows and the Private videos list. Delete goes through a progress
 * activity whose result the test hands back to the hub itself. The second test deletes the only
 * folder and checks that the list still lays out fully and that the empty view replaces it.
 */
package com.ixrovel.video.downloader;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrovel.music.hamburger.BaseActivity;
import com.ixrovel.music.videoplayer.DeleteVideoFileProgress;
import com.ixrovel.music.videoplayer.DeviceVideosJobTest;
import com.ixrovel.music.videoplayer.LockedVideosJobTest;
import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The hub's folder menu acts on the folder: Add to playlist queues its videos, Delete folder removes its
 * videos and row, Lock folder (a PIN set) moves its videos to Private videos, Rename folder renames it on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderMenuJobTest {

    /**
     * Queue and rename both use Trips, but queuing leaves its files in place, so rename still
     * finds beach and hills in Trips.
     */
    @Test
    public void theFolderMenuQueuesDeletesLocksAndRenamesTheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockedVideosJobTest.oneStorageWithDocuments();
        // setUp clears the static rows, so only the four videos below are in the store.
        DeviceMedia.setUp();
        File beach = DeviceMedia.video("Trips/beach.mp4", 4096);
        File hills = DeviceMedia.video("Trips/hills.mp4", 4096);
        File goal = DeviceMedia.video("Clips/goal.mp4", 4096);
        File cat = DeviceMedia.video("Pets/cat.mp4", 4096);
        // Set before: the Documents folder granted for the private videos, and a PIN (pattern 0-3-6-7-8).
        AppThemePrefrences.SetSharedPreference(app, "HIDER_URI", DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents", "primary:Documents").toString());
        AppThemePrefrences.SetSharedPreference(app, AppThemePrefrences.TEMP_VALE, "03678");

        BaseActivity hub = PlayerHubJobTest.openHub();
        RecyclerView folders = hub.findViewById(R.id.list);
        // Only membership is checked; the row order is not.
        waitFor(() -> PlayerHubJobTest.rows(folders).containsAll(Set.of("Trips", "Clips", "Pets")));

        // The player's queue (it may hold what earlier screens queued) gains the folder's two videos.
        List<VideoFileInfo> queue = ExoPlayerDataHolder.getVideoFiles();
        // The queue may be null when nothing was queued yet. The count taken here limits the check
        // to entries added by this step: with 3 earlier entries, indices 3 and 4 are read.
        int before = queue == null ? 0 : queue.size();
        folderMenu(folders, "Trips", R.id.add_to_playlist);
        Set<String> added = new HashSet<>();
        queue = ExoPlayerDataHolder.getVideoFiles();
        for (VideoFileInfo video : queue.subList(before, queue.size())) added.add(video.file_path);
        // A set comparison makes the check independent of the order in which the two videos were
        // queued.
        assertEquals(Set.of(beach.getPath(), hills.getPath()), added);

        folderMenu(folders, "Clips", R.id.delete_folder);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Activity deleting = StartTest.next();
        assertEquals(DeleteVideoFileProgress.class, deleting.getClass());
        // Both conditions are awaited: the file is gone from disk and a MaterialDialog is showing,
        // which the next line confirms.
        waitFor(() -> !goal.exists() && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Robolectric does not deliver a started activity's result to its caller, so the test
        // passes it to the hub; the row check below relies on the hub receiving it.
        shadowOf(hub).receiveResult(deleting.getIntent(), shadowOf(deleting).getResultCode(), shadowOf(deleting).getResultIntent());
        waitFor(() -> !PlayerHubJobTest.rows(folders).contains("Clips"));

        folderMenu(folders, "Pets", R.id.lock_folder);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Locking moves the file away, so the file and the Pets row must both be gone.
        waitFor(() -> !cat.exists() && !PlayerHubJobTest.rows(folders).contains("Pets"));
        PlayerHubJobTest.drawerEntry(hub, 4, "Private videos").performClick();
        PrivateVideoActivity locked = (PrivateVideoActivity) StartTest.next();
        // The pattern drawn matches the PIN stored before the hub opened; exactly one locked
        // video, cat.mp4, is expected.
        LockedVideosJobTest.draw(locked, 0, 3, 6, 7, 8);
        waitFor(() -> locked.findViewById(R.id.video_list) != null
                && ((RecyclerView) locked.findViewById(R.id.video_list)).getAdapter().getItemCount() == 1);
        assertEquals("cat.mp4", LockedVideosJobTest.name(locked.findViewById(R.id.video_list), 0));

        // A rename to the current name must only raise the toast checked next; the real rename
        // follows.
        rename(folders, "Trips", "Trips");
        assertEquals("Folder name is same.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        rename(folders, "Trips", "Travel");
        File travel = new File(Environment.getExternalStorageDirectory(), "Travel");
        assertTrue(new File(travel, "beach.mp4").exists() && new File(travel, "hills.mp4").exists());
        // The old Trips folder must no longer exist, which shows that the videos were moved rather
        // than copied.
        assertFalse(beach.getParentFile().exists());
        assertTrue(PlayerHubJobTest.rows(folders).contains("Travel"));
    }

    /** Deleting the only folder (no watch history): the list lays out without it and the folder list's empty view shows. */
    @Test
    public void deletingTheLastFolderLeavesTheEmptyFolderList() throws Exception {
        LockedVideosJobTest.oneStorageWithDocuments();
        DeviceMedia.setUp();
        File goal = DeviceMedia.video("Clips/goal.mp4", 4096);
        BaseActivity hub = PlayerHubJobTest.openHub();
        RecyclerView folders = hub.findViewById(R.id.list);
        waitFor(() -> PlayerHubJobTest.rows(folders).contains("Clips"));

        folderMenu(folders, "Clips", R.id.delete_folder);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Activity deleting = StartTest.next();
        waitFor(() -> !goal.exists() && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(hub).receiveResult(deleting.getIntent(), shadowOf(deleting).getResultCode(), shadowOf(deleting).getResultIntent());
        // The rows left, the new-videos row and the footer, are laid out in full: no pass dropped on an error.
        DeviceVideosJobTest.layOut(folders);
        // After layout, every adapter position must have a view holder.
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) assertNotNull("row " + i, folders.findViewHolderForAdapterPosition(i));
        View empty = hub.getCurrentFragment().getView().findViewById(R.id.emptyView);
        waitFor(empty::isShown);
        // Once the empty view shows, the folder list itself must be hidden.
        assertEquals(View.GONE, folders.getVisibility());
    }

    /** The folder row's menu button opens its sheet (menu_folder), where this entry is tapped. */
    static void folderMenu(RecyclerView folders, String folder, int entry) {
        // The row is found by its text; the sheet is the newest dialog, and the idle runs any work
        // the entry posted before the helper returns.
        PlayerHubJobTest.row(folders, folder).findViewById(R.id.menu_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens Rename folder, types the new name and confirms, then runs posted main-thread work so
     * the rename's effects are visible to the caller.
     */
    private static void rename(RecyclerView folders, String folder, String name) {
        folderMenu(folders, folder, R.id.rename_folder);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
