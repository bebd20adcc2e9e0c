package com.velvodor.fenster.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Playing a local file: the player shows its title, and leaving it records the file and its position in the watch history. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoJobTest {

    @Test
    public void thePlayerShowsTheFileAndRecordsItInTheHistory() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.mp4");
        Files.write(file.toPath(), new byte[64]);
        VideoFileInfo video = new VideoFileInfo();
        video.row_ID = 7;
        video.file_name = file.getName();
        video.file_path = file.getPath();
        ArrayList<VideoFileInfo> list = new ArrayList<>();
        list.add(video);
        ExoPlayerDataHolder.setVideoFiles(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoVideoPlayerActivity.class)
                .putExtra("POS", 0).putExtra("DURATION", 0L);
        idleUntil(() -> MyApplication.getDaoHistorySession() != null);

        ActivityController<ExoVideoPlayerActivity> player =
                Robolectric.buildActivity(ExoVideoPlayerActivity.class, intent).setup();
        assertEquals("holiday.mp4", player.get().getSupportActionBar().getTitle().toString());

        player.pause();
        idleUntil(() -> !VideoHistoryDbUtility.getVideoHistoryFromDB().isEmpty());
        List<VideoFileInfo> history = VideoHistoryDbUtility.getVideoHistoryFromDB();
        assertEquals(file.getPath(), history.get(0).file_path);
        assertEquals("holiday.mp4", history.get(0).file_name);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }
}
