package com.ixrovel.photosgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrovel.video.downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the album screen lists the device's images from MediaStore, and a tap shows one full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryJobTest {

    /** The device's media store as the gallery reads it: one image row. */
    public static class Media extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[] {7L, 1000L, 1000L, "image/jpeg", "cat.jpg", path, 2048L, 0});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theAlbumListsTheDevicesImagesAndATapShowsOneFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        File photo = new File(app.getFilesDir(), "cat.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[2048]); }
        Media.path = photo.getPath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        PhotoAlbumDetailActivity album = Robolectric.buildActivity(PhotoAlbumDetailActivity.class,
                new Intent(app, PhotoAlbumDetailActivity.class)).setup().get();
        RecyclerView list = album.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(FullScreenPhotos.class.getName(), started.getComponent().getClassName());
        FullScreenPhotos full = Robolectric.buildActivity(FullScreenPhotos.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = full.findViewById(R.id.viewPager);
        assertNotNull(pager.getAdapter());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(photo.getPath(), full.photos.get(pager.getCurrentItem()).path);
    }
}
