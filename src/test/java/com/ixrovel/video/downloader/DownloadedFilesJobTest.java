/*
 * Runs one end-to-end scenario on the main screen's Finished tab. It writes a 2048-byte video into
 * the app's downloaded-video folder and saves a finished-list entry that points at it, then builds
 * the main screen and polls until the list shows the row. The same row's menu is then used twice:
 * Share is checked through the chooser intent it starts, and Delete with its confirmation must
 * empty both the adapter and the saved list. The saved finished list is the state the test and the
 * app share, so it is written before the activity is built and read back at the end.
 */
package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;

/**
 * Downloaded files: a video that the download manager finished (its file in the app's download
 * folder, its entry in the finished list) is listed on the main screen's Finished tab; the row's
 * menu shares the file and deletes the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedFilesJobTest {

    @Test
    public void theFinishedTabListsADownloadedVideoAndItsMenuSharesAndDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the permissions are in place from its first
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES);
        // As on a device, the public Download folder lies in the external storage that the app's
        // file provider shares from.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The file goes into the folder that the app's storage helper names, so the entry's
        // storagePath points at a real file.
        File dir = StorageUtils.getPublicDownloadedVideoStorageDir();
        dir.mkdirs();
        File file = new File(dir, "holiday clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the file's existence and non-zero length matter here; the bytes are all zeros.
            out.write(new byte[2048]);
        }
        DownloadVideo video = new DownloadVideo();
        video.link = "http://localhost/holiday.mp4";
        video.name = "holiday clip";
        video.storagePath = file.getAbsolutePath();
        video.storagefilename = file.getName();
        video.fileType = "Video";
        // The entry is inserted at index 0 and saved before the main screen is built, so the
        // screen can read it when it starts.
        CompletedVideos completed = CompletedVideos.load(app);
        completed.videos.add(0, video);
        completed.save(app);

        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        main.findViewById(R.id.finishedholder).performClick();
        TextView name = null;
        // Polls at most 100 rounds: each advances the main looper by 100 ms and sleeps 20 ms of
        // real time, so background work can post back. The loop stops as soon as a name view is
        // found.
        for (int i = 0; i < 100 && name == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView list = main.findViewById(R.id.downloadsCompletedList);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                // Without a measure and layout pass the RecyclerView has no child views, and
                // getChildAt(0) would return null.
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                name = list.getChildAt(0).findViewById(R.id.downloadCompletedName);
            }
            Thread.sleep(20);
        }
        assertNotNull("the Finished tab lists no video", name);
        assertEquals("holiday clip", name.getText().toString());

        RecyclerView list = main.findViewById(R.id.downloadsCompletedList);
        list.getChildAt(0).findViewById(R.id.menu).performClick();
        // The empty body is intended: each call pops one started intent, so afterwards only
        // intents from the Share tap remain to be read.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the main screen opened on its own (the first start's language choice)
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        // EXTRA_STREAM carries the shared file's uri; the test checks only that it is present.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(0).findViewById(R.id.menu).performClick();
        // Each getLatestDialog returns the newest dialog, so the menu's Delete must come before
        // the confirmation's ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // The saved list is polled the same way as above, because the adapter may empty before the
        // stored list is rewritten.
        for (int i = 0; i < 100 && !CompletedVideos.load(app).videos.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(CompletedVideos.load(app).videos.isEmpty());
    }
}
