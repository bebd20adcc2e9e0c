package com.ixrovel.video.downloader.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the cleaner finds the large images and videos, and deleting the selected one removes its file. */
@RunWith(RobolectricTestRunner.class)
public class CleanerJobTest {

    /** The device's media store: its image and video rows, and the system's delete request. */
    public static class Media extends ContentProvider {
        static final List<File> files = new ArrayList<>();
        static final List<File> videos = new ArrayList<>();
        static final List<Uri> deleteRequested = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {"_id"});
            List<File> files = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? Media.files
                    : uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? videos : List.of();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                if (selection != null && selection.startsWith("_data") && !args[0].equals(file.getPath())) continue;
                Object[] row = new Object[projection.length];
                for (int c = 0; c < row.length; c++) {
                    switch (projection[c]) {
                        case "_id": row[c] = i + 1L; break;
                        case "_data": row[c] = file.getPath(); break;
                        case "_size": row[c] = file.length(); break;
                        case "_display_name": row[c] = file.getName(); break;
                        case "mime_type": row[c] = files == videos ? "video/mp4" : "image/jpeg"; break;
                        default: row[c] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof ClipData) {
                    ClipData uris = (ClipData) extras.get(key);
                    for (int i = 0; i < uris.getItemCount(); i++) deleteRequested.add(uris.getItemAt(i).getUri());
                }
            }
            Bundle result = new Bundle();
            result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                    new Intent("confirm"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void noMediaYet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Media.files.clear();
        Media.videos.clear();
        Media.deleteRequested.clear();
    }

    @Test
    public void theCleanerFindsTheLargeImageAndDeletingItAsksTheSystemToRemoveThatFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        file(app, "small.jpg", 2048);
        File large = file(app, "large.jpg", 2 * 1024 * 1024);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        CleanMasterActivity cleaner = Robolectric.buildActivity(CleanMasterActivity.class,
                new Intent(app, CleanMasterActivity.class)).setup().get();
        TextView photoCount = cleaner.findViewById(R.id.tv_photo_count);
        waitFor(() -> photoCount.getText().length() > 0);
        assertTrue(photoCount.getText().toString(), photoCount.getText().toString().startsWith("1 "));

        cleaner.findViewById(R.id.rl_photos).performClick();
        waitFor(() -> cleaner.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) cleaner.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView list = cleaner.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        cleaner.findViewById(R.id.deleteLayout).performClick();
        waitFor(() -> !Media.deleteRequested.isEmpty());
        assertEquals(List.of(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2")),
                Media.deleteRequested);

        // The system confirms the request and removes the file; the list then reloads without it.
        assertTrue(large.delete());
        Media.files.remove(large);
        cleaner.onActivityResult(1876, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theCleanerCountsAndListsTheVideoOverItsLimitAndDeletingItAsksTheSystemToRemoveThatFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        video(app, "short.mp4", 1024 * 1024);
        File large = video(app, "long.mp4", 30 * 1024 * 1024);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        // From the app's main screen: the home tab's "Cleaner" button.
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        waitFor(() -> homeButton(main, "Cleaner") != null);
        homeButton(main, "Cleaner").performClick();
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
        assertEquals("long.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
        list.getChildAt(0).performClick();
        cleaner.findViewById(R.id.delete_layout).performClick();
        waitFor(() -> !Media.deleteRequested.isEmpty());
        assertEquals(List.of(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2")),
                Media.deleteRequested);

        // The system confirms the request and removes the file; the list then reloads without it.
        assertTrue(large.delete());
        Media.videos.remove(large);
        cleaner.onActivityResult(1876, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** The home tab's button of this name (its row scrolled to it and laid out), or null. */
    public static View homeButton(Activity main, String name) {
        RecyclerView buttons = main.findViewById(R.id.m_category_rv);
        for (int p = 0; buttons != null && buttons.getAdapter() != null && p < buttons.getAdapter().getItemCount(); p++) {
            buttons.scrollToPosition(p);
            buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            buttons.layout(0, 0, 1080, 1920);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                TextView text = buttons.getChildAt(i).findViewById(R.id.button_name);
                if (text != null && name.contentEquals(text.getText())) return buttons.getChildAt(i);
            }
        }
        return null;
    }

    private static File file(Application app, String name, int size) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[size]); }
        Media.files.add(file);
        return file;
    }

    private static File video(Application app, String name, long size) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) { out.setLength(size); }
        Media.videos.add(file);
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
