package com.ixrovel.music.statussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video in WhatsApp's status folder shows in the status saver's list; its save button copies it to the saved statuses. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverJobTest {

    @Test
    public void aStatusIsListedAndSavingCopiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File status = new File(StorageUtils.getWhatsStatusNewPath(app), "friend.mp4");
        status.getParentFile().mkdirs();
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(status.toPath(), video);

        StatusSaverScreen screen = Robolectric.buildActivity(StatusSaverScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> list.getChildAt(list.getChildCount() - 1).findViewById(R.id.saveButton) != null);

        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.saveButton).performClick();
        File saved = new File(StorageUtils.getStatusesStorageDirNew(app), "friend.mp4");
        idleUntil(saved::exists);
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
