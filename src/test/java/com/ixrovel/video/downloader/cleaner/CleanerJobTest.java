/*
 * Robolectric tests for the cleaner screen, backed by DeviceMedia as a seeded media store. Two
 * tests each seed one file under a size limit and one over it, and open the screen either directly
 * or through the home tab's button. They check the count text, select the only listed file and
 * press delete. They then expect DeviceMedia.requested to hold exactly that file's content URI,
 * imitate the system's approval through onActivityResult and wait for the list to empty. A third
 * test slows image queries so that both scans finish while the main thread is blocked, and checks
 * that neither count is lost.
 */
package com.ixrovel.video.downloader.cleaner;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.DeviceMedia;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the cleaner finds the large images and videos, and deleting the selected one removes its file. */
@RunWith(RobolectricTestRunner.class)
public class CleanerJobTest {

    @Test
    public void theCleanerFindsTheLargeImageAndDeletingItAsksTheSystemToRemoveThatFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.setUp();
        // 2048 bytes is below the large-image cut and 2 MiB is above it, so the count below is
        // expected to start with "1 ".
        DeviceMedia.add(DeviceMedia.images, new File(app.getFilesDir(), "small.jpg"), 2048);
        File large = DeviceMedia.add(DeviceMedia.images, new File(app.getFilesDir(), "large.jpg"), 2 * 1024 * 1024);

        CleanMasterActivity cleaner = Robolectric.buildActivity(CleanMasterActivity.class,
                new Intent(app, CleanMasterActivity.class)).setup().get();
        TextView photoCount = cleaner.findViewById(R.id.tv_photo_count);
        // The count is filled in after a background scan, so the test waits for the text rather
        // than reading it at once.
        waitFor(() -> photoCount.getText().length() > 0);
        // The actual text is passed as the failure message, so a mismatch shows what the screen
        // displayed.
        assertTrue(photoCount.getText().toString(), photoCount.getText().toString().startsWith("1 "));

        cleaner.findViewById(R.id.rl_photos).performClick();
        waitFor(() -> cleaner.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) cleaner.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView list = cleaner.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Exact 1080 by 1920 specs make the list create its row views, so that getChildAt(0)
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        cleaner.findViewById(R.id.deleteLayout).performClick();
        waitFor(() -> !DeviceMedia.requested.isEmpty());
        // The request must name only the large image, as the image collection URI with id 2
        // appended.
        assertEquals(List.of(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2")),
                DeviceMedia.requested);

        // The system confirms the request and removes the file; the list then reloads without it.
        assertTrue(large.delete());
        DeviceMedia.images.remove(large);
        // Delivering RESULT_OK with the request code the screen uses makes it rescan, now without
        // the removed file.
        cleaner.onActivityResult(1876, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theCleanerCountsAndListsTheVideoOverItsLimitAndDeletingItAsksTheSystemToRemoveThatFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.setUp();
        DeviceMedia.add(DeviceMedia.videos, new File(app.getFilesDir(), "short.mp4"), 1024 * 1024);
        // 1 MiB is under the 25.0 MB limit shown in the count text, and 30 MiB is over it.
        File large = DeviceMedia.add(DeviceMedia.videos, new File(app.getFilesDir(), "long.mp4"), 30 * 1024 * 1024);

        // From the app's main screen: the home tab's "Cleaner" button.
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        // The home tab's buttons load asynchronously, so homeButton returns null until the Cleaner
        // button is bound.
        waitFor(() -> homeButton(main, "Cleaner") != null);
        homeButton(main, "Cleaner").performClick();
        // Robolectric records started activities instead of launching them, so the cleaner is
        // built from the recorded intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanMasterActivity.class.getName(), started.getComponent().getClassName());
        CleanMasterActivity cleaner = Robolectric.buildActivity(CleanMasterActivity.class, started).setup().get();
        TextView videoCount = cleaner.findViewById(R.id.tv_video_count);
        waitFor(() -> videoCount.getText().toString().startsWith("1 "));
        assertEquals("1 videos over 25.0 MB", videoCount.getText().toString());

        cleaner.findViewById(R.id.rl_clean_video).performClick();
        waitFor(() -> cleaner.findViewById(R.id.video_list) != null
                && ((RecyclerView) cleaner.findViewById(R.id.video_list)).getAdapter().getItemCount() == 1);
        RecyclerView list = cleaner.findViewById(R.id.video_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only the over-limit file is listed, so row 0 must be long.mp4.
        assertEquals("long.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
        list.getChildAt(0).performClick();
        cleaner.findViewById(R.id.delete_layout).performClick();
        waitFor(() -> !DeviceMedia.requested.isEmpty());
        assertEquals(List.of(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2")),
                DeviceMedia.requested);

        // The system confirms the request and removes the file; the list then reloads without it.
        assertTrue(large.delete());
        DeviceMedia.videos.remove(large);
        cleaner.onActivityResult(1876, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** The image scan ends after the video scan, both before the screen takes either: both counts are shown. */
    @Test
    public void bothCountsShowWhenBothScansEndBeforeTheScreenTakesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.setUp();
        DeviceMedia.add(DeviceMedia.images, new File(app.getFilesDir(), "large.jpg"), 2 * 1024 * 1024);
        DeviceMedia.add(DeviceMedia.videos, new File(app.getFilesDir(), "long.mp4"), 30 * 1024 * 1024);
        // Registers SlowImages for the media authority, so every image query takes 500 ms longer.
        Robolectric.setupContentProvider(SlowImages.class, MediaStore.AUTHORITY);
        CleanMasterActivity cleaner = Robolectric.buildActivity(CleanMasterActivity.class,
                new Intent(app, CleanMasterActivity.class)).setup().get();
        // The video scan starts 100 ms after the image scan; both end while the main thread is held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 1500 ms covers the 500 ms image delay with room to spare. Because the main looper does
        // not run during the sleep, both scan results are queued before either is handled.
        Thread.sleep(1500);
        TextView photoCount = cleaner.findViewById(R.id.tv_photo_count);
        TextView videoCount = cleaner.findViewById(R.id.tv_video_count);
        // Both counts must appear, so handling the later result must not hide the earlier one.
        waitFor(() -> photoCount.getText().toString().startsWith("1 ") && videoCount.getText().toString().startsWith("1 "));
    }

    /** The device's media store, whose images take half a second to read. */
    public static class SlowImages extends DeviceMedia {
        /**
         * Only image queries are delayed; every other URI goes straight to the parent store.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // query cannot throw checked exceptions, so an interrupt is rethrown unchecked.
                try { Thread.sleep(500); } catch (InterruptedException e) { throw new RuntimeException(e); }
            }
            return super.query(uri, projection, selection, args, sort);
        }
    }

    /** The home tab's button of this name (its row scrolled to it and laid out), or null. */
    public static View homeButton(Activity main, String name) {
        RecyclerView buttons = main.findViewById(R.id.m_category_rv);
        // The null checks make this return null while the home tab is still loading, which lets
        // waitFor keep polling.
        for (int p = 0; buttons != null && buttons.getAdapter() != null && p < buttons.getAdapter().getItemCount(); p++) {
            buttons.scrollToPosition(p);
            buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            buttons.layout(0, 0, 1080, 1920);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                TextView text = buttons.getChildAt(i).findViewById(R.id.button_name);
                // contentEquals compares against the CharSequence directly, without turning the
                // text into a String.
                if (text != null && name.contentEquals(text.getText())) return buttons.getChildAt(i);
            }
        }
        return null;
    }
}
