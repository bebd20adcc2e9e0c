/*
 * One test writes a file into the status folder, opens the status saver screen, presses the save
 * button on the last row and checks that the saved copy has the same bytes.
 */
package com.ixrovel.music.statussaver;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.R;

import java.io.File;
import java.nio.file.Files;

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
        // The bytes are compared after the copy, so they only have to come back unchanged.
        Files.write(status.toPath(), video);

        StatusSaverScreen screen = Robolectric.buildActivity(StatusSaverScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Scrolling to the last position gets that row laid out, so it is the last child when the
        // save button is looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getChildAt(list.getChildCount() - 1).findViewById(R.id.saveButton) != null);

        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.saveButton).performClick();
        File saved = new File(StorageUtils.getStatusesStorageDirNew(app), "friend.mp4");
        // The copy is waited for, since it may finish after the click returns.
        waitFor(saved::exists);
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    }
}
