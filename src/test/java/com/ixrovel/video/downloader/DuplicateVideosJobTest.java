package com.ixrovel.video.downloader;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrovel.music.distinct.DitinctVideoActivity;
import com.ixrovel.music.hamburger.BaseActivity;

import java.io.File;
import java.util.List;

import filesmanager.FilesManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Duplicate videos: the folder menu's Find duplicates lists the videos of the folder copied (same name and
 * size), each once with its count, and its Delete, keeping one copy as it starts, leaves one on disk; a folder
 * with no copies shows the empty view; the drawer's Files manager lists the copies of the whole storage.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateVideosJobTest {

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void copiesAreListedOnceWithTheirCountAndDeleteKeepsOne() throws Exception {
        DeviceMedia.setUp();
        // The same name and size in two folders: a copy pair for the Trips menu.
        File beach = DeviceMedia.video("Trips/beach.mp4", 4096);
        File copy = DeviceMedia.video("Trips/copies/beach.mp4", 4096);
        DeviceMedia.video("Trips/hills.mp4", 2048);
        // goal.mp4 is in two different top folders, so the Clips menu finds no copies, but the
        // Files manager, searching the whole storage, does.
        DeviceMedia.video("Clips/goal.mp4", 4096);
        DeviceMedia.video("Pets/goal.mp4", 4096);
        BaseActivity hub = PlayerHubJobTest.openHub();
        RecyclerView folders = hub.findViewById(R.id.list);
        waitFor(() -> PlayerHubJobTest.rows(folders).containsAll(List.of("Trips", "Clips")));

        FolderMenuJobTest.folderMenu(folders, "Trips", R.id.find_duplicates);
        Activity duplicates = copies(StartTest.next(), "beach.mp4");
        shadowOf(duplicates).clickMenuItem(R.id.actionDelete);
        MaterialDialog delete = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The checked prompt box means one copy is kept.
        assertTrue(delete.isPromptCheckBoxChecked());
        delete.getActionButton(DialogAction.POSITIVE).performClick();
        // Exactly one of the two copies is left on disk.
        assertTrue(beach.exists() != copy.exists());

        FolderMenuJobTest.folderMenu(folders, "Clips", R.id.find_duplicates);
        Activity none = StartTest.next();
        TextView empty = none.findViewById(R.id.emptyView);
        waitFor(empty::isShown);
        assertEquals(none.getString(R.string.no_duplicate_videos), empty.getText().toString());
        assertEquals(View.GONE, none.findViewById(R.id.list).getVisibility());

        // The drawer entry at index 9 must read "Files manager".
        PlayerHubJobTest.drawerEntry(hub, 9, "Files manager").performClick();
        waitFor(() -> hub.getCurrentFragment() instanceof FilesManagerFragment && hub.getCurrentFragment().getView() != null);
        ListView tools = (ListView) hub.getCurrentFragment().getView();
        waitFor(() -> PlayerHubJobTest.texts(tools).contains("Duplicate videos"));
        // Duplicate videos is taken to be the first tool in the list.
        tools.performItemClick(tools.getChildAt(0), 0, 0);
        copies(StartTest.next(), "goal.mp4");
    }

    /** Two different videos of one size whose names share a String hash code ("Aa" and "BB") are no copies: the empty view, and Delete keeps both. */
    @Test
    public void videosWhoseNamesShareAHashCodeAreNoCopies() throws Exception {
        DeviceMedia.setUp();
        File aa = DeviceMedia.video("Names/Aa.mp4", 4096);
        // "Aa" and "BB" have equal String hash codes, and both files are 4096 bytes.
        File bb = DeviceMedia.video("Names/BB.mp4", 4096);
        BaseActivity hub = PlayerHubJobTest.openHub();
        RecyclerView folders = hub.findViewById(R.id.list);
        waitFor(() -> PlayerHubJobTest.rows(folders).contains("Names"));

        FolderMenuJobTest.folderMenu(folders, "Names", R.id.find_duplicates);
        Activity none = StartTest.next();
        RecyclerView list = none.findViewById(R.id.list);
        TextView empty = none.findViewById(R.id.emptyView);
        // Waits for either result, so a wrong listing fails the assertion below instead of timing
        // out.
        waitFor(() -> empty.isShown() || list.getAdapter().getItemCount() > 0);
        assertEquals(List.of(), PlayerHubJobTest.rows(list));
        assertTrue(empty.isShown());
        // Delete with nothing listed must leave both files.
        shadowOf(none).clickMenuItem(R.id.actionDelete);
        assertTrue(aa.exists() && bb.exists());
    }

    /** The duplicates screen, which lists this video once with its two copies, in a grid cell well under the screen's height, under its toolbar. */
    private static Activity copies(Activity duplicates, String name) throws Exception {
        // Checks the screen is the duplicates screen, that it lists one video (name and "2
        // File(s)"), and that its cell and toolbar are laid out.
        assertEquals(DitinctVideoActivity.class, duplicates.getClass());
        RecyclerView list = duplicates.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && PlayerHubJobTest.rows(list).containsAll(List.of(name, "2 File(s)")));
        View cell = PlayerHubJobTest.row(list, name);
        // The cell must be less than half the window's height.
        assertTrue(cell.getHeight() > 0 && cell.getHeight() < duplicates.getWindow().getDecorView().getHeight() / 2);
        View toolbar = duplicates.findViewById(R.id.toolbar);
        assertTrue(toolbar.getHeight() > 0 && toolbar.getTop() == 0);
        return duplicates;
    }
}
