package com.ixrovel.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.download_feature.DownloadManager;
import com.ixrovel.video.downloader.downloaderapi.DownloadBottomSheet;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paste a link: an Instagram and a Twitter link put in the home screen's link box are posted to
 * the downloader API (downloader.api.url, on this machine) as {"url": link}; the download sheet
 * offers the post's video, or its photo, and its Download button saves it into RocksDownloads;
 * a post with several items lists them, each with its quality picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PasteAndDownloadJobTest {

    /**
     * Served for every GET. A named download must match it byte for byte.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3};

    /** The downloader API on this machine, one for the class: the app keeps the first address it is given. */
    private static final MockWebServer server = new MockWebServer();

    @Test
    public void instagramAndTwitterLinksPastedOnTheHomeScreenAreDownloaded() throws Exception {
        // Filled from the server's thread while the test reads it, so a copy-on-write list is
        // used.
        List<RecordedRequest> posts = new CopyOnWriteArrayList<>();
        // LMvdApp's handler drops what it gets on the JVM (a device passes it on): this records it first.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            uncaught.add(e);
            // Still passed on to the app's handler after being recorded.
            appHandler.uncaughtException(thread, e);
        });
        try {
            Activity main = start(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // HEAD gets an empty 200 and GET gets the video bytes. Any other request is
                    // the API post.
                    if ("HEAD".equals(request.getMethod())) {
                        return new MockResponse();
                    }
                    if ("GET".equals(request.getMethod())) {
                        return new MockResponse().setBody(new Buffer().write(VIDEO));
                    }
                    posts.add(request);
                    // The post's path decides which file the answer offers.
                    String video = request.getPath().startsWith("/twitter") ? "tw.mp4" : "in.mp4";
                    // Read from a clone, so the body is still unread for the check below.
                    String type = request.getBody().clone().readUtf8().contains("pic") ? "photo" : "video";
                    return new MockResponse().setBody("[{\"thumb\":\"t.jpg\",\"type\":\"" + type + "\",\"variants\":[{\"url\":\""
                            + server.url("/" + video) + "\",\"quality\":\"720\"}]}]");
                }
            });
            Application app = RuntimeEnvironment.getApplication();

            pasteAndDownload(app, main, "https://www.instagram.com/p/abc/", "insta clip", "mp4");
            RecordedRequest post = posts.get(0);
            assertEquals("/instagram/download/post", post.getPath());
            // The app's JSON escapes "/" as "\/".
            assertEquals("{\"url\":\"https:\\/\\/www.instagram.com\\/p\\/abc\\/\"}", post.getBody().readUtf8());

            pasteAndDownload(app, main, "https://x.com/a/status/1", "tweet clip", "mp4");
            assertEquals("/twitter/download", posts.get(1).getPath());

            // A photo post is offered in the sheet's image part, whose Download saves it as webp. Left
            // unnamed, each photo gets a name of its own, which shows: two of them are two files.
            pasteAndDownload(app, main, "https://www.instagram.com/p/pic/", "", "webp");
            pasteAndDownload(app, main, "https://www.instagram.com/p/pic/", "", "webp");
            // Both photos were saved unnamed. Two .webp files show each got its own name.
            String[] photos = StorageUtils.getPublicDownloadedVideoStorageDir().list((dir, name) -> name.endsWith(".webp"));
            assertEquals(2, photos.length);
            // Neither photo is saved under a hidden, dot-led name.
            assertFalse(photos[0].startsWith(".") || photos[1].startsWith("."));
            // No exception reached the default handler during the whole run.
            assertEquals(List.of(), uncaught);
        } finally {
            System.clearProperty("downloader.api.url");
            // Restored so later tests get the app's handler back.
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }

    /**
     * A post with several items lists them as rows; a tap on a row's quality (480, its first
     * variant) opens the list of its qualities, where 720P is picked, and Download saves that one.
     */
    @Test
    public void aPostWithSeveralItemsDownloadsTheQualityPickedOnARow() throws Exception {
        try {
            Activity main = start(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (!"POST".equals(request.getMethod())) {
                        // Any non-POST answers with its own path, so a saved file's content tells
                        // which URL was fetched.
                        return new MockResponse().setBody(request.getPath());
                    }
                    return new MockResponse().setBody("[{\"type\":\"video\",\"variants\":[{\"url\":\"" + server.url("/a480.mp4")
                            + "\",\"quality\":\"480\"},{\"url\":\"" + server.url("/a720.mp4") + "\",\"quality\":\"720\"}]},"
                            + "{\"type\":\"video\",\"variants\":[{\"url\":\"" + server.url("/b.mp4") + "\",\"quality\":\"480\"}]}]");
                }
            });
            ((EditText) main.findViewById(R.id.webBox)).setText("https://www.instagram.com/p/two/");
            main.findViewById(R.id.videoDownloaderButton).performClick();
            View sheet = idleUntil(() -> {
                DownloadBottomSheet shown = sheet(((FragmentActivity) main).getSupportFragmentManager());
                return shown == null || shown.getDialog() == null ? null : shown.getDialog().getWindow().getDecorView();
            });
            tap(ScreenshotJobTest.await(sheet, "480"));
            tap(ScreenshotJobTest.await(sheet, "720P"));
            tap(ScreenshotJobTest.await(sheet, main.getString(R.string.download)));

            runDownloads(RuntimeEnvironment.getApplication());
            // The saved file is picked by its FILE_video_0_ prefix.
            File[] saved = StorageUtils.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> name.startsWith("FILE_video_0_"));
            // The content is the fetched path, so this proves the 720 variant was downloaded, not
            // the 480 one.
            assertEquals("/a720.mp4", new String(Files.readAllBytes(saved[0].toPath())));
        } finally {
            System.clearProperty("downloader.api.url");
        }
    }

    /** Has the downloader API answer as dispatcher does (its address starts it), then starts the app, on its main screen. */
    private static Activity start(Dispatcher dispatcher) throws Exception {
        server.setDispatcher(dispatcher);
        // Set before the app starts, as the app keeps the first address it is given.
        System.setProperty("downloader.api.url", server.url("/").toString());
        DeviceMedia.grantStorage();
        Application app = RuntimeEnvironment.getApplication();
        return StartApp.run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A finger's tap on the middle of the view, as a touch given to its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are in window terms and dispatched from the root, so the touch goes the
            // way a finger's would.
            MotionEvent event = MotionEvent.obtain(time, time, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs what the tap posted before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the link, taps download, names the offered video or photo (unless name is empty) and downloads it. */
    private static void pasteAndDownload(Application app, Activity main, String link, String name, String type) throws Exception {
        ((EditText) main.findViewById(R.id.webBox)).setText(link);
        main.findViewById(R.id.videoDownloaderButton).performClick();
        EditText fileName = idleUntil(() -> {
            DownloadBottomSheet sheet = sheet(((FragmentActivity) main).getSupportFragmentManager());
            return sheet == null || sheet.getView() == null ? null : shown(sheet.getView(), R.id.videofileName);
        });
        // An empty name leaves the naming to the app.
        fileName.setText(name);
        ((View) fileName.getParent()).findViewById(R.id.downloadButton).performClick();
        // The sheet closes once the download starts: no loader sheet is left behind.
        idleUntil(() -> sheet(((FragmentActivity) main).getSupportFragmentManager()) == null ? main : null);

        runDownloads(app);
        if (!name.isEmpty()) {
            File saved = new File(StorageUtils.getPublicDownloadedVideoStorageDir(), name + "." + type);
            assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
        }
    }

    /**
     * Runs the download service the app starts, until it has saved its queue and stops. Each start
     * that came meanwhile is run after it, as Android delivers every start: the sheet's photo pass
     * queues again and restarts the service (stopping the running download), and that start
     * finishes the queue.
     */
    private static void runDownloads(Application app) throws InterruptedException {
        Intent start = idleUntil(() -> nextDownloadStart(app));
        while (start != null) {
            // Creates the service and delivers this start with flags 0 and start id 1.
            DownloadManager service = Robolectric.buildService(DownloadManager.class, start).create().startCommand(0, 1).get();
            // The service stops itself once its queue is saved.
            idleUntil(() -> shadowOf(service).isStoppedBySelf() ? service : null);
            start = nextDownloadStart(app);
        }
    }

    private static Intent nextDownloadStart(Application app) {
        // Drains the started services, skipping any that are not the download service.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (DownloadManager.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The shown view with this id: the sheet holds a video part and a photo part with the same ids. */
    private static EditText shown(View view, int id) {
        // The first shown match, searched depth-first. The hidden part's view with the same id is
        // skipped.
        if (view.getId() == id && view.isShown()) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static DownloadBottomSheet sheet(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DownloadBottomSheet) {
                return (DownloadBottomSheet) fragment;
            }
            // Only added fragments are searched, since a detached fragment has no child manager to
            // ask.
            DownloadBottomSheet inner = fragment.isAdded() ? sheet(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static <T> T idleUntil(Supplier<T> found) throws InterruptedException {
        T value = null;
        // Up to 150 rounds of 100 ms looper time plus a 20 ms sleep. A null result means not found
        // yet.
        for (int i = 0; i < 150 && (value = found.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(value != null);
        return value;
    }
}
