/*
 * One test registers two downloads as completed videos, plays each from the Finished tab,
 * expecting a history record after each player pause, then checks that the history screen lists
 * both, replays one and removes both through the row menu. RecyclerView rows exist only after
 * measure and layout, so lists are laid out at 480 by 800 before their children are touched. The
 * history session is static, so the test waits for the one opened on HISTORYDB before starting any
 * screen.
 */
package com.ixrovel.music.history;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.DeviceMedia;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.model.VideoHistoryDbUtility;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Watch history: two downloaded videos played in turn from the Finished tab are both listed on the
 * history screen, and tapping one plays it again. Removing them from the history keeps their files.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryJobTest {

    @Test
    public void playedDownloadsAreListedAndOpenThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.setUp();
        // The completed list is loaded, given the two videos and saved, so the Finished tab has
        // them when the main screen starts.
        CompletedVideos completed = CompletedVideos.load(app);
        for (String name : new String[]{"concert", "match"}) {
            File file = DeviceMedia.add(DeviceMedia.videos, new File(StorageUtils.getPublicDownloadedVideoStorageDir(), name + ".mp4"), 64);
            DownloadVideo video = new DownloadVideo();
            video.name = name;
            video.fileType = "Video";
            video.storagePath = file.getPath();
            video.storagefilename = file.getName();
            completed.videos.add(video);
        }
        completed.save(app);
        // The session is a static: wait for the one this start opens on its own HISTORYDB.
        String historyDb = app.getDatabasePath("HISTORYDB").getPath();
        waitFor(() -> MyApplication.getDaoHistorySession() != null && historyDb.equals(
                ((SQLiteDatabase) MyApplication.getDaoHistorySession().getDatabase().getRawDatabase()).getPath()));

        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        main.findViewById(R.id.finishedholder).performClick();
        // Waits until the adapter has both items and a layout actually attaches two child rows,
        // since clicks need real child views.
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.downloadsCompletedList);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2) return false;
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 2;
        });
        RecyclerView downloads = main.findViewById(R.id.downloadsCompletedList);
        for (int row = 0; row < 2; row++) {
            // The list is laid out again before each click, since the previous launch may have
            // changed its children.
            downloads.measure(0, 0);
            downloads.layout(0, 0, 480, 800);
            downloads.getChildAt(row).performClick();
            // A one-slot array lets the lambda keep the player's intent, as captured locals must
            // be effectively final; once it is set, no further intents are pulled.
            Intent[] play = new Intent[1];
            waitFor(() -> {
                // Intents for other screens are consumed and skipped until the player's shows up.
                Intent next = play[0] == null ? shadowOf(main).getNextStartedActivity() : null;
                if (next != null && next.getComponent() != null
                        && ExoVideoPlayerActivity.class.getName().equals(next.getComponent().getClassName())) {
                    play[0] = next;
                }
                return play[0] != null;
            });
            // Effectively final copy for the lambda: one history record is expected after the
            // first pause, two after the second.
            int played = row + 1;
            Robolectric.buildActivity(ExoVideoPlayerActivity.class, play[0]).setup().pause();
            waitFor(() -> VideoHistoryDbUtility.getVideoHistoryFromDB().size() == played);
        }

        HistoryDetailScreen screen = Robolectric.buildActivity(HistoryDetailScreen.class).setup().get();
        // The fragment tagged history has a RecyclerView as its root view.
        RecyclerView list = (RecyclerView) screen.getSupportFragmentManager().findFragmentByTag("history").getView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Scrolling and then laying out binds that row, so findViewHolderForAdapterPosition
            // returns it rather than null.
            list.scrollToPosition(i);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            titles.add(((VideoHistoryAdapter.VideoHistoryViewHolder) list.findViewHolderForAdapterPosition(i)).titleText.getText().toString());
        }
        // A set is compared, so the order of the history rows is not checked.
        assertEquals(Set.of("concert", "match"), titles);

        ((VideoHistoryAdapter.VideoHistoryViewHolder) list.findViewHolderForAdapterPosition(1)).rootView.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoVideoPlayerActivity.class.getName(), started.getComponent().getClassName());

        // A row menu's Remove drops the history record, never the file: the first removal is
        // confirmed with "don't show again" ticked, so the second goes without asking.
        for (int left = 1; left >= 0; left--) {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menuMore).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.actionRemove).performClick();
            if (left == 1) {
                MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
                confirm.findViewById(R.id.md_promptCheckbox).performClick();
                confirm.getActionButton(DialogAction.POSITIVE).performClick();
            }
            // rows copies left for the lambda; the item count falls from 2 to 1 to 0.
            int rows = left;
            waitFor(() -> list.getAdapter().getItemCount() == rows);
        }
        for (String name : new String[]{"concert", "match"}) {
            assertTrue(name, new File(StorageUtils.getPublicDownloadedVideoStorageDir(), name + ".mp4").exists());
        }
        // Nor is their media store row deleted, which on a device takes the file with it.
        assertEquals(List.of(), shadowOf(app.getContentResolver()).getDeletedUris().stream()
                .filter(uri -> MediaStore.AUTHORITY.equals(uri.getAuthority())).toList());
        assertTrue(VideoHistoryDbUtility.getVideoHistoryFromDB().isEmpty());
    }
}
