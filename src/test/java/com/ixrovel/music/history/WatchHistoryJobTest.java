package com.ixrovel.music.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Watch history: a video the player recorded in HISTORYDB is listed on the history screen, and tapping it plays it again. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryJobTest {

    @Test
    public void aWatchedVideoIsListedAndOpensThePlayer() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "concert.mp4");
        Files.write(file.toPath(), new byte[64]);
        VideoFileInfo video = new VideoFileInfo();
        video.row_ID = 3;
        video.file_name = file.getName();
        video.file_path = file.getPath();
        video.lastPlayedDuration = 4000L;
        // The session is a static: wait for the one this start opens on its own HISTORYDB.
        String historyDb = RuntimeEnvironment.getApplication().getDatabasePath("HISTORYDB").getPath();
        idleUntil(() -> MyApplication.getDaoHistorySession() != null && historyDb.equals(
                ((SQLiteDatabase) MyApplication.getDaoHistorySession().getDatabase().getRawDatabase()).getPath()));
        VideoHistoryDbUtility.savePlayedVideoInDB(video, false, false);
        idleUntil(() -> !VideoHistoryDbUtility.getVideoHistoryFromDB().isEmpty());

        HistoryDetailScreen screen = Robolectric.buildActivity(HistoryDetailScreen.class).setup().get();
        RecyclerView list = (RecyclerView) screen.getSupportFragmentManager().findFragmentByTag("history").getView();
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        VideoHistoryAdapter.VideoHistoryViewHolder row =
                (VideoHistoryAdapter.VideoHistoryViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("concert.mp4", row.titleText.getText().toString());

        row.rootView.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4000L, started.getLongExtra("DURATION", 0L));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
