/*
 * Runs the download service and the browser window under Robolectric against local MockWebServer
 * instances and checks the files written under Downloads/RocksDownloads. run() starts
 * DownloadManager with an intent, waits until the service stops itself, and returns where the file
 * should be. openBrowser() starts the app and taps the Browser tab; pageCalls() replays a page
 * load and calls the page's JavaScript interface by reflection; download() taps the sheet's button
 * and returns the service intent the app started, which run() then executes. Each test shuts its
 * server down in finally, and the search test puts the engine back to Google.
 */
package com.ixrovel.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixrovel.themelibrary.engine.Engine;
import com.ixrovel.themelibrary.engine.SearchEngine;
import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.download_feature.DownloadManager;
import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos;
import com.ixrovel.video.downloader.tab.LoadActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

/**
 * Browse and download: from the app's start the Browser tab opens a window whose bar searches on
 * the chosen engine; the videos a page's script finds are offered in the download sheet and saved
 * by the download service into RocksDownloads with their page's site; a 9gag image post offers its
 * image. A failed answer leaves no file behind.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndDownloadJobTest {

    /**
     * Creates the service and starts it with start id 1, then polls up to 3000 times 10 ms (about
     * 30 s) for it to stop itself. A timeout does not fail here: the expected path is returned
     * either way, so callers decide by exists().
     */
    private static File run(Intent intent, String fileName) throws Exception {
        DownloadManager service = Robolectric.buildService(DownloadManager.class, intent).create()
                .startCommand(0, 1).get();
        // The service downloads on its own thread and stops itself when done.
        for (int i = 0; i < 3000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "RocksDownloads/" + fileName);
    }

    /**
     * Every call links to the server's /video.mp4, so successive calls take the server's queued
     * responses in turn; the file name is name plus ".mp4" to match the type.
     */
    private static File run(MockWebServer server, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadManager.class)
                .putExtra("link", server.url("/video.mp4").toString())
                .putExtra("name", name)
                .putExtra("type", "mp4");
        return run(intent, name + ".mp4");
    }

    @Test
    public void videoIsSavedToDownloads() throws Exception {
        // A repeating 0 to 255 pattern (the byte cast wraps), so the byte-exact comparison catches
        // truncated or reordered content.
        byte[] video = new byte[20000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        MockWebServer server = new MockWebServer();
        // Responses are served in queue order: the first request gets the video, the second a 404.
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        try {
            File saved = run(server, "clip");
            assertTrue(saved.exists());
            assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
            // The 404 answer must leave no missing.mp4 behind.
            assertFalse(run(server, "missing").exists());
        } finally {
            server.shutdown();
        }
    }

    /**
     * The app stops the running download before it starts another: the running video's part file
     * goes, and the new video is saved by the same service, which then stops itself.
     */
    @Test
    public void aVideoStartedWhileAnotherDownloadsReplacesIt() throws Exception {
        // Every byte of the first video is 1 and of the second 2, so the saved content shows which
        // video was written.
        byte[] first = new byte[20000];
        byte[] second = new byte[3000];
        Arrays.fill(first, (byte) 1);
        Arrays.fill(second, (byte) 2);
        MockWebServer server = new MockWebServer();
        // Throttled to 1024 bytes per 50 ms, the 20000 bytes take about 20 chunks, roughly 1 s, so
        // the download is still running when it is stopped.
        server.enqueue(new MockResponse().setBody(new Buffer().write(first)).throttleBody(1024, 50, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setBody(new Buffer().write(second)));
        server.start();
        try {
            Intent a = new Intent(RuntimeEnvironment.getApplication(), DownloadManager.class)
                    .putExtra("link", server.url("/a.mp4").toString()).putExtra("name", "first").putExtra("type", "mp4");
            // A copy of the first intent with a new link and name; the type stays mp4.
            Intent b = new Intent(a).putExtra("link", server.url("/b.mp4").toString()).putExtra("name", "second");
            DownloadManager service = Robolectric.buildService(DownloadManager.class, a).create().startCommand(0, 1).get();
            // Blocks until the server has received the first request, so the stop comes while that
            // download is under way.
            server.takeRequest(); // the first video is downloading
            DownloadManager.stop();
            // The second start goes to the same service instance with start id 2.
            service.onStartCommand(b, 0, 2);
            for (int i = 0; i < 3000 && !shadowOf(service).isStoppedBySelf(); i++) {
                Thread.sleep(10);
            }
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RocksDownloads");
            // The service must have stopped itself after the second video, not merely run out the
            // polling time.
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertFalse("the stopped video is still downloading or saved", new File(folder, "first.mp4").exists());
            assertArrayEquals(second, Files.readAllBytes(new File(folder, "second.mp4").toPath()));
        } finally {
            server.shutdown();
        }
    }

    /**
     * Advances 100 ms of main-looper time, then sleeps 20 ms of real time so background threads
     * can post their results; the polling loops below call it each round.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** Starts the app and taps the Browser tab; returns the browser window it opens. */
    static BrowserWindow openBrowser(Application app) throws Exception {
        // Grants the storage and media permissions up front so the app's permission checks pass as
        // it starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // Starts the app with its launcher intent and expects its main screen to be
        // RocksDownloaderMainScreen.
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) StartApp.run(app,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.findViewById(R.id.browserholder).performClick();
        // Polls up to 500 idle rounds until the visible window is a BrowserWindow whose view
        // exists.
        for (int i = 0; i < 500 && !(main.getBrowserManager().getVisibleWindow() instanceof BrowserWindow
                && main.getBrowserManager().getVisibleWindow().getView() != null); i++) {
            idle();
        }
        return (BrowserWindow) main.getBrowserManager().getVisibleWindow();
    }

    /**
     * Typing in the bar also asks the suggestion server (a local mock here). SuggestionClient keeps
     * the first server it is given while its classes live, so this test runs in a sandbox of its
     * own (native graphics) and leaves the client of HistoryJobTest's sandbox untouched.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSearchTypedInTheBrowserBarLoadsOnTheChosenEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer suggestions = new MockWebServer();
        suggestions.enqueue(new MockResponse().setBody("[\"cute kittens\",[]]"));
        suggestions.start();
        // Points the suggestion client at the mock server before the browser opens.
        System.setProperty("suggestion.server.url", suggestions.url("/complete/").toString());
        try {
            BrowserWindow window = openBrowser(app);
            // The engine is set before the search screen opens; finally puts Google back for later
            // tests.
            Engine.Companion.setEngine(SearchEngine.DUCK_DUCK_GO);
            window.requireView().findViewById(R.id.searchEngine).performClick();
            ShadowActivity main = shadowOf(window.requireActivity());
            // The engine button starts LoadActivity for a result; the test builds that screen from
            // the captured intent.
            ShadowActivity.IntentForResult search = main.getNextStartedActivityForResult();
            LoadActivity load = Robolectric.buildActivity(LoadActivity.class, search.intent).setup().get();
            idle();
            EditText bar = load.findViewById(R.id.edSearchEngine);
            bar.setText("cute kittens");
            // The search action submits the typed text, and LoadActivity's result is handed back
            // to the main screen as the platform would.
            bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            main.receiveResult(search.intent, shadowOf(load).getResultCode(), shadowOf(load).getResultIntent());
            // The query reaches the engine's URL unencoded, space included.
            assertEquals("https://duckduckgo.com/?q=cute kittens",
                    shadowOf(window.getWebView()).getLastLoadedUrl());
        } finally {
            Engine.Companion.setEngine(SearchEngine.GOOGLE);
            suggestions.shutdown();
        }
    }

    /** Loads url in the window as the page titled title, then calls the page object the site's script calls. */
    private static void pageCalls(BrowserWindow window, String url, String title, String object, String method,
                                  Object... args) throws Exception {
        WebView page = window.getWebView();
        // Replays the page start with its URL and then its title, so the window knows the page
        // before the script's call arrives.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
        // The object the window registered for the page's script under that name.
        Object downloader = shadowOf(page).getJavascriptInterface(object);
        Class<?>[] types = new Class<?>[args.length];
        // Every parameter of the called method is a String, one per argument.
        Arrays.fill(types, String.class);
        Method m = downloader.getClass().getMethod(method, types);
        // Lets the reflective call work even if the interface's class is not public.
        m.setAccessible(true);
        m.invoke(downloader, args);
    }

    /** Taps the download button of the sheet on screen; returns the download service's intent. */
    private static Intent download(Application app) throws Exception {
        // The download sheet is the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.downloadButton).performClick();
        Intent intent = null;
        // Polls up to 500 rounds for the app to start a service; the intent is only taken here,
        // and run() executes it.
        for (int i = 0; i < 500 && intent == null; i++) {
            idle();
            intent = shadowOf(app).getNextStartedService();
        }
        assertNotNull("no download started", intent);
        return intent;
    }

    /**
     * JSON for one video post with an HD variant at path and an SD variant at path with "?sd" on
     * the same server; thumb is null.
     */
    private static String media(MockWebServer server, String path) {
        return "[{\"type\":\"video\",\"thumb\":null,\"variants\":[{\"url\":\"" + server.url(path)
                + "\",\"quality\":\"HD\"},{\"url\":\"" + server.url(path + "?sd") + "\",\"quality\":\"SD\"}]}]";
    }

    @Test
    public void aPagesVideosAreSavedAsMp4WithItsSiteAndA9gagImageIsOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        // Answers any path, so both pages' videos and the image share one server.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The sheet asks for the file's details with HEAD, which has no body.
                return "HEAD".equals(request.getMethod()) ? new MockResponse().setHeader("Content-Length", 4096)
                        : new MockResponse().setBody(new Buffer().write(new byte[4096]));
            }
        });
        server.start();
        try {
            BrowserWindow window = openBrowser(app);
            // This call passes a site name as a second argument; the saved file is named after the
            // page title plus ".mp4".
            pageCalls(window, "https://9gag.com/gag/a1", "Funny dog", "Gng9Downloader", "instagramPostJson",
                    media(server, "/dog.mp4"), "9gag");
            assertTrue(run(download(app), "Funny dog.mp4").exists());
            // No site argument here, so the website stored for this download is the page URL's
            // host.
            pageCalls(window, "https://www.instagram.com/reel/b2/", "Cat reel", "InstaDownloader", "instagramPostJson",
                    media(server, "/cat.mp4"));
            assertTrue(run(download(app), "Cat reel.mp4").exists());
            // The later download comes first in the completed list: index 0 is the second page,
            // index 1 the first.
            CompletedVideos finished = CompletedVideos.load(app);
            assertEquals("www.instagram.com", finished.videos.get(0).website);
            assertEquals("9gag", finished.videos.get(1).website);

            // The video sheet is remembered so the loop below can wait until a new dialog replaces
            // it for the image.
            Dialog videoSheet = ShadowDialog.getLatestDialog();
            String image = server.url("/meme.jpg").toString();
            pageCalls(window, "https://9gag.com/gag/c3", "Meme", "Gng9Downloader", "process9GangImage", image);
            for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == videoSheet; i++) {
                idle();
            }
            Intent intent = download(app);
            // The image's download intent carries the image URL as link, the page title as name
            // and the page URL as website.
            assertEquals(image, intent.getStringExtra("link"));
            assertEquals("Meme", intent.getStringExtra("name"));
            assertEquals("https://9gag.com/gag/c3", intent.getStringExtra("website"));
        } finally {
            server.shutdown();
        }
    }
}
