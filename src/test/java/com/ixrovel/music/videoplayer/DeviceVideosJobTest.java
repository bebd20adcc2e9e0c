package com.ixrovel.music.videoplayer;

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
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.cleaner.CleanerJobTest;

import java.io.File;
import java.io.FileOutputStream;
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

/** Job 10: the home screen's "Videos" button lists every video of the device, from every folder. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideosJobTest {

    /** The device's media store: its video rows. */
    public static class Media extends ContentProvider {
        static final List<File> videos = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {"_id"});
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) return cursor;
            for (int i = 0; i < videos.size(); i++) {
                File file = videos.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < row.length; c++) {
                    switch (projection[c]) {
                        case "_id": row[c] = i + 1L; break;
                        case "_data": row[c] = file.getPath(); break;
                        case "_size": row[c] = file.length(); break;
                        case "_display_name": row[c] = file.getName(); break;
                        default: row[c] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void homeVideosListsTheVideosOfBothFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        noStatuses();
        video("Movies/trip.mp4");
        video("Movies/party.mp4");
        video("DCIM/Camera/cat.mp4");
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        waitFor(() -> CleanerJobTest.homeButton(main, "Videos") != null);
        CleanerJobTest.homeButton(main, "Videos").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.video_list)).getAdapter().getItemCount() == 3);
        RecyclerView list = videos.findViewById(R.id.video_list);
        assertEquals("3 Videos", ((TextView) videos.findViewById(R.id.video_count)).getText().toString());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.file_name)).getText().toString());
        }
        assertEquals(Set.of("trip.mp4", "party.mp4", "cat.mp4"), names);
    }

    /**
     * No WhatsApp statuses on this device: all videos lists them too, and their folder's path is fixed
     * when StorageUtils loads, so an earlier test's may still hold some.
     */
    static void noStatuses() {
        File[] statuses = new File(StorageUtils.STATUS_PATH).listFiles();
        for (int i = 0; statuses != null && i < statuses.length; i++) statuses[i].delete();
    }

    private static void video(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        assertTrue(file.getParentFile().mkdirs() || file.getParentFile().isDirectory());
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[4096]); }
        Media.videos.add(file);
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
