/*
 * Drives the photo album screen under Robolectric against a fake media store and checks what it
 * lists, how it sorts and what it shows full screen. The nested Media provider answers MediaStore
 * image queries from a static table that a test fills and then registers under the MediaStore
 * authority, and photo() writes the files those rows point at. One test lists a single image and
 * follows a tap into FullScreenPhotos' pager. Another uses DeviceMedia's image set to check every
 * sort order and a delete made in the viewer. The last opens an image by its ACTION_VIEW content
 * URI through PhotoDeeplinkActivity.
 */
package com.ixrovel.photosgallery;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrovel.music.videoplayer.DeviceVideosJobTest;
import com.ixrovel.video.downloader.DeviceMedia;
import com.ixrovel.video.downloader.R;

import gallery.album.PhotoAlbumFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: the album screen lists the device's images from MediaStore, sorted as picked, and a tap shows one full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryJobTest {

    /** The device's media store as the gallery reads it: image rows {id, bucket id, path}. */
    public static class Media extends ContentProvider {
        /**
         * Rows of {Long id, String bucket id, String file path}. It is static so a test can fill
         * it before Robolectric creates the provider, and query iterates it without a null check,
         * so it must be set before the first query.
         */
        static Object[][] images;

        /**
         * Returning true reports the provider as started; there is nothing else to prepare.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Builds a cursor with exactly the requested columns, so the projection must not be null.
         * A row is included when the URI is the whole images collection and either no selection
         * args were given or the first arg equals the row's bucket id, or when the URI is that
         * row's own id URI. Example: with the deeplink test's rows and args {"2"}, ids 8 and 9
         * match; a query on the collection URI with id 9 appended returns only id 9.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] image : images) {
                boolean listed = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        && (args == null || args[0].equals(image[1]));
                // Skips the row unless it matched as a listing or the URI names this row's id; the
                // id is cast to Long because the table stores longs.
                if (!listed && !uri.equals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (Long) image[0]))) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // Each requested column is filled by name, and any column not named below gets
                    // 1000L, so the gallery's other columns never come back null.
                    switch (projection[i]) {
                        case "_id": row[i] = image[0]; break;
                        case "bucket_id": row[i] = image[1]; break;
                        case "_data": row[i] = image[2]; break;
                        // The display name is the last part of the path, e.g. ".../files/cat.jpg"
                        // gives "cat.jpg".
                        case "_display_name": row[i] = new File((String) image[2]).getName(); break;
                        case "mime_type": row[i] = "image/jpeg"; break;
                        // Matches the 2048 bytes photo() writes.
                        case "_size": row[i] = 2048L; break;
                        case "orientation": row[i] = 0; break;
                        default: row[i] = 1000L;
                    }
                }
                cursor.addRow(row);
            }
            // Returns an empty cursor, not null, when no row matches.
            return cursor;
        }
        /**
         * The gallery only reads here: type lookups and inserts return null, and delete and update
         * report zero rows changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Grants storage through DeviceMedia, then writes a 2048-byte zero-filled file with the given
     * name in the app's files directory, replacing any earlier one, and returns it so its path can
     * go into the Media table.
     */
    static File photo(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.grantStorage();
        File photo = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[2048]); }
        return photo;
    }

    @Test
    public void theAlbumListsTheDevicesImagesAndATapShowsOneFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = photo("cat.jpg");
        // One image with id 7 in bucket "1", backed by the file just written.
        Media.images = new Object[][] {{7L, "1", photo.getPath()}};
        // Registers Media under MediaStore's authority so the app's content queries on image URIs
        // reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        PhotoAlbumDetailActivity album = Robolectric.buildActivity(PhotoAlbumDetailActivity.class,
                new Intent(app, PhotoAlbumDetailActivity.class)).setup().get();
        RecyclerView list = album.findViewById(R.id.recyclerView);
        // Polls until the screen has attached its adapter instead of assuming it is there once
        // setup returns.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // An exact 1080x1920 measure and layout make the RecyclerView create its rows; without
        // them getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        // The tap only records the started intent; the test builds the viewer from it itself.
        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(FullScreenPhotos.class.getName(), started.getComponent().getClassName());
        FullScreenPhotos full = Robolectric.buildActivity(FullScreenPhotos.class, started).setup().get();
        // Runs queued main-looper work so the pager has its adapter before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = full.findViewById(R.id.viewPager);
        assertNotNull(pager.getAdapter());
        assertEquals(1, pager.getAdapter().getCount());
        // full.photos backs the pager, so the current page's path must be the written file.
        assertEquals(photo.getPath(), full.photos.get(pager.getCurrentItem()).path);
    }

    /** The album opens newest first and each order of its Sort sheet sorts as it says; a photo deleted in the viewer leaves the album's count right. */
    @Test
    public void theAlbumSortsAsTheSheetSaysAndCountsAPhotoDeletedInTheViewer() throws Exception {
        // Sizes 2048, 1024 and 4096 bytes and modified times of 200M, 300M and 100M ms give each
        // sort order a distinct result.
        DeviceMedia.setUp();
        File root = Environment.getExternalStorageDirectory();
        File a = DeviceMedia.add(DeviceMedia.images, new File(root, "Pictures/a.jpg"), 2048);
        File b = DeviceMedia.add(DeviceMedia.images, new File(root, "Pictures/b.jpg"), 1024);
        File c = DeviceMedia.add(DeviceMedia.images, new File(root, "Pictures/c.jpg"), 4096);
        // setLastModified returns false when it fails, so the ordering the test relies on is
        // asserted here.
        assertTrue(a.setLastModified(200_000_000L) && b.setLastModified(300_000_000L) && c.setLastModified(100_000_000L));
        PhotoAlbumDetailActivity album = Robolectric.buildActivity(PhotoAlbumDetailActivity.class).setup().get();
        // The album's first fragment is the PhotoAlbumFragment whose mediaItems order() reads.
        PhotoAlbumFragment photos = (PhotoAlbumFragment) album.getSupportFragmentManager().getFragments().get(0);
        // Newest first by modified time: b (300M), a (200M), c (100M).
        waitFor(() -> order(photos).equals("b a c"));
        // Its overflow holds what it handles: Refresh first (the DP picker hides it), then Select all.
        assertEquals(List.of("Refresh", "Select all"), DeviceVideosJobTest.entries(album.toolbar.getMenu()));
        // Each radio pairs with the order at the same index below: oldest first c a b, name A to Z
        // a b c, Z to A c b a, largest first c (4096) a (2048) b (1024), smallest first b a c.
        int[] radios = {R.id.radio_date_oldest, R.id.radio_filename_atoz, R.id.radio_filename_ztoa, R.id.radio_size_largest, R.id.radio_size_smallest};
        String[] orders = {"c a b", "a b c", "c b a", "c a b", "b a c"};
        for (int i = 0; i < radios.length; i++) {
            // The sort sheet is opened anew for each pick.
            album.findViewById(R.id.sortButton).performClick();
            ShadowDialog.getLatestDialog().findViewById(radios[i]).performClick();
            // Copied into a local so the lambda can capture it.
            String order = orders[i];
            waitFor(() -> order(photos).equals(order));
        }

        // The viewer's Delete asks the system, which removes the photo; back in the album it is gone from the count too.
        RecyclerView list = album.findViewById(R.id.recyclerView);
        // After the last sort (smallest first) the first laid-out row is b, the photo deleted
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The album starts the viewer for a result, so the request is kept to hand the result back
        // later.
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        FullScreenPhotos full = Robolectric.buildActivity(FullScreenPhotos.class, started.intent).setup().get();
        full.findViewById(R.id.delete).performClick();
        // The viewer's Delete must reach DeviceMedia as exactly one request.
        waitFor(() -> DeviceMedia.requests == 1);
        // The test does the system's part: removes b's file and drops it from the image set, both
        // of which must succeed.
        assertTrue(b.delete() && DeviceMedia.images.remove(b));
        // Delivers the system's OK answer to the viewer under the request code the test passes.
        full.onActivityResult(1876, Activity.RESULT_OK, null);
        full.onBackPressed();
        // Hands the viewer's result code and intent back to the album, as the platform does when
        // the viewer closes.
        shadowOf(album).receiveResult(started.intent, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        TextView count = album.findViewById(R.id.countText);
        // Both the count text and the list must drop to 2 after the deletion.
        waitFor(() -> count.getText().toString().startsWith("2 ") && list.getAdapter().getItemCount() == 2);
    }

    /** The names of the album's photos in the order shown, without their extension. */
    private static String order(PhotoAlbumFragment photos) {
        // Joins the names without ".jpg" with spaces, e.g. b.jpg, a.jpg, c.jpg give "b a c"; while
        // mediaItems is null the result is "", so a waitFor on it keeps polling.
        List<String> names = new ArrayList<>();
        for (int i = 0; photos.mediaItems != null && i < photos.mediaItems.size(); i++) names.add(photos.mediaItems.get(i).name.replace(".jpg", ""));
        return String.join(" ", names);
    }

    /** Opening a device image with the app (ACTION_VIEW) shows that image, among its album's, full screen. */
    @Test
    public void openingADeviceImageShowsItFullScreen() throws Exception {
        // Bucket "1" holds cat; bucket "2" holds dog and sun; the view intent names id 9, which is
        // sun.
        File cat = photo("cat.jpg"), dog = photo("dog.jpg"), sun = photo("sun.jpg");
        Media.images = new Object[][] {{7L, "1", cat.getPath()}, {8L, "2", dog.getPath()}, {9L, "2", sun.getPath()}};
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent view = new Intent(Intent.ACTION_VIEW,
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 9L));
        PhotoDeeplinkActivity deeplink = Robolectric.buildActivity(PhotoDeeplinkActivity.class, view).setup().get();
        Intent started = null;
        // Polls up to 100 rounds of 100 ms looper time plus 20 ms real sleep until the deeplink
        // screen starts the viewer.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            started = shadowOf(deeplink).getNextStartedActivity();
        }
        FullScreenPhotos full = Robolectric.buildActivity(FullScreenPhotos.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = full.findViewById(R.id.viewPager);
        // The pager holds only the two images of sun's bucket, not all three, and opens on sun.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(sun.getPath(), full.photos.get(pager.getCurrentItem()).path);
    }
}
