package com.ixrovel.music.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.model.VideoHistoryDbUtility;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Watch history: two downloaded videos played in turn from the Finished tab are both listed on the
 * history screen, and tapping one plays it again.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryJobTest {

    @Test
    public void playedDownloadsAreListedAndOpenThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES);
        MediaIndex index = Robolectric.setupContentProvider(MediaIndex.class, "media");
        CompletedVideos completed = CompletedVideos.load(app);
        for (String name : new String[]{"concert", "match"}) {
            File file = new File(StorageUtils.getPublicDownloadedVideoStorageDir(), name + ".mp4");
            Files.write(file.toPath(), new byte[64]);
            index.paths.add(file.getPath());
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
        idleUntil(() -> MyApplication.getDaoHistorySession() != null && historyDb.equals(
                ((SQLiteDatabase) MyApplication.getDaoHistorySession().getDatabase().getRawDatabase()).getPath()));

        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        main.findViewById(R.id.finishedholder).performClick();
        idleUntil(() -> {
            RecyclerView list = main.findViewById(R.id.downloadsCompletedList);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2) return false;
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 2;
        });
        RecyclerView downloads = main.findViewById(R.id.downloadsCompletedList);
        for (int row = 0; row < 2; row++) {
            downloads.measure(0, 0);
            downloads.layout(0, 0, 480, 800);
            downloads.getChildAt(row).performClick();
            Intent[] play = new Intent[1];
            idleUntil(() -> {
                Intent next = play[0] == null ? shadowOf(main).getNextStartedActivity() : null;
                if (next != null && next.getComponent() != null
                        && ExoVideoPlayerActivity.class.getName().equals(next.getComponent().getClassName())) {
                    play[0] = next;
                }
                return play[0] != null;
            });
            int played = row + 1;
            Robolectric.buildActivity(ExoVideoPlayerActivity.class, play[0]).setup().pause();
            idleUntil(() -> VideoHistoryDbUtility.getVideoHistoryFromDB().size() == played);
        }

        HistoryDetailScreen screen = Robolectric.buildActivity(HistoryDetailScreen.class).setup().get();
        RecyclerView list = (RecyclerView) screen.getSupportFragmentManager().findFragmentByTag("history").getView();
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(i);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            titles.add(((VideoHistoryAdapter.VideoHistoryViewHolder) list.findViewHolderForAdapterPosition(i)).titleText.getText().toString());
        }
        assertEquals(Set.of("concert", "match"), titles);

        ((VideoHistoryAdapter.VideoHistoryViewHolder) list.findViewHolderForAdapterPosition(1)).rootView.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The device's media index, in which the media scanner has put each downloaded file: its id by path. */
    public static class MediaIndex extends ContentProvider {
        final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            int at = args == null ? -1 : paths.indexOf(args[0]);
            if (at >= 0) {
                cursor.addRow(new Object[]{at + 1L});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
