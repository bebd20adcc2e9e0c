/*
 * Runs SubtitleIntentService and the player's online subtitle search against a MockWebServer,
 * whose URL without its trailing slash goes into subtitle.server.url before each test. The test
 * class is itself the SubtitleCallback, so found and downloaded keep what the service reported.
 * Robolectric records started services without running them. runNextStartedService therefore takes
 * the next intent aimed at SubtitleIntentService and calls onHandleIntent on a service the test
 * built, and the main looper is then idled so results reach the UI. enqueueHit queues two answers
 * in order: a search hit that links back to /sub/1.gz, then that gzip body.
 */
package com.velvodor.fenster.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;


import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import app.subtitle.api.SubtitleCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import search.SearchUrlBuilder;

/**
 * Searches the subtitle server (a local mock) and downloads the chosen gzip subtitle into a folder;
 * from the player, the results dialog lists the hits and the chosen one is saved and applied.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleJobTest implements SubtitleCallback {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and response
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Both fields are set through SubtitleResultReceiver's callbacks and stay null until a result
     * arrives.
     */
    private ArrayList<OpenSubtitleItem> found;
    private Uri downloaded;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("subtitle.server.url", server.url("/").toString().replaceAll("/$", ""));
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that no later test reaches this server after it is shut down.
        System.clearProperty("subtitle.server.url");
        server.shutdown();
    }

    @Override
    public void onSubtitlesFound(ArrayList<OpenSubtitleItem> subtitles) {
        found = subtitles;
    }

    @Override
    public void onSubtitleDownloaded(Uri subtitlePath) {
        downloaded = subtitlePath;
    }

    private void runNextStartedService(SubtitleIntentService service) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService();
        // Skips intents for other services started earlier. If none for SubtitleIntentService
        // remains, getNextStartedService gives null, and getComponent then throws.
        while (!SubtitleIntentService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Called directly on the test thread, so the HTTP request is made before this returns.
        service.onHandleIntent(intent);
    }

    private static void enqueueHit(MockWebServer server) throws Exception {
        // A one-element JSON array whose SubDownloadLink points at this same server, so the
        // download is answered by the next queued response.
        server.enqueue(new MockResponse().setBody("[{\"SubFileName\":\"dir/movie.srt\",\"SubDownloadLink\":\""
                + server.url("/sub/1.gz") + "\"}]"));
        // The download body is a gzip of a single SRT cue. The tests expect the saved file to hold
        // that plain text, so the service must gunzip it.
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write("1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes(StandardCharsets.UTF_8));
        }
        server.enqueue(new MockResponse().setBody(new Buffer().write(gz.toByteArray())));
    }

    @Test
    public void aResultChosenInThePlayerIsSavedAndApplied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File movie = new File(app.getExternalFilesDir(null), "movie.mp4");
        Files.write(movie.toPath(), new byte[64]);
        enqueueHit(server);
        // One service instance handles both the search intent and the later download intent.
        SubtitleIntentService service = Robolectric.buildService(SubtitleIntentService.class).create().get();
        ExoVideoPlayerActivity player = searchFromThePlayerOf(movie);
        // Handles the search started by searchFromThePlayerOf. The idle that follows lets the
        // player show SubtitleListFragment with the hits.
        runNextStartedService(service);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog results = (AlertDialog) ((SubtitleListFragment) player.getSupportFragmentManager()
                .findFragmentByTag("SubtitleListFragment")).getDialog();
        // The dialog's rows are found by walking its decor view for the first RecyclerView.
        RecyclerView rows = find(results.getWindow().getDecorView(), RecyclerView.class);
        // Without this measure and layout pass the RecyclerView has no child rows to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        RadioButton row = (RadioButton) rows.getChildAt(0);
        assertEquals("dir/movie.srt", row.getText().toString());
        Button download = results.getButton(AlertDialog.BUTTON_POSITIVE);
        // Download stays disabled until a row is chosen.
        assertFalse(download.isEnabled());
        row.performClick();
        assertTrue(download.isEnabled());

        download.performClick();
        // Runs whatever the Download click posted before the download intent is taken. The idle
        // after it delivers the downloaded file to the player.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        runNextStartedService(service);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The file is expected in the video's folder as movie.srt. Both the video's base name and
        // the last part of the hit's dir/movie.srt give that name.
        File saved = new File(movie.getParent(), "movie.srt");
        assertEquals(saved.getPath(), player.subtitlePath);
        assertEquals("1\n00:00:01,000 --> 00:00:02,000\nHello\n",
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A search the server fails (500) still answers the player: its progress dialog closes. */
    @Test
    public void aFailedSearchFromThePlayerClosesItsProgressDialog() throws Exception {
        // Only a 500 is queued, so the search fails and no download request follows; the request
        // count of 1 below confirms it.
        server.enqueue(new MockResponse().setResponseCode(500));
        SubtitleIntentService service = Robolectric.buildService(SubtitleIntentService.class).create().get();
        searchFromThePlayerOf(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "movie.mp4"));
        // Taken before the service runs: it is the progress dialog that the confirmed search
        // opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppProgressDialog && progress.isShowing());
        runNextStartedService(service);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.getRequestCount());
        assertFalse("the search's progress dialog stays up", progress.isShowing());
    }

    /** The player opened on this video, as its list opens it, with its online subtitle search confirmed. */
    private static ExoVideoPlayerActivity searchFromThePlayerOf(File movie) {
        VideoFileInfo video = new VideoFileInfo();
        video.file_name = movie.getName();
        video.file_path = movie.getPath();
        // Sets up the same one-item list and POS 0 that the player's own file list would pass.
        ExoPlayerDataHolder.setVideoFiles(new ArrayList<>(List.of(video)));
        Application app = RuntimeEnvironment.getApplication();
        ExoVideoPlayerActivity player = Robolectric.buildActivity(ExoVideoPlayerActivity.class,
                new Intent(app, ExoVideoPlayerActivity.class).putExtra("POS", 0).putExtra("DURATION", 0L)).setup().get();
        // searchOnlineSubtitle shows a confirmation dialog. Clicking its positive button starts
        // the search, and the idle runs what that click posted.
        player.searchOnlineSubtitle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /**
     * Searches depth first and pre-order: the view itself is checked before its children, the
     * children are taken in index order, and null means no match anywhere in the subtree.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchesAndDownloadsSubtitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SubtitleIntentService service = Robolectric.buildService(SubtitleIntentService.class).create().get();
        enqueueHit(server);

        // trim leaves "movie name". The request path checked below shows the space encoded as %20.
        String url = new SearchUrlBuilder().query(" movie name ".trim()).language("eng").build();
        // startSearch only records the intent, which runNextStartedService then handles. The
        // receiver passes the result back to this test's onSubtitlesFound.
        SubtitleIntentService.startSearch(app, url, new SubtitleResultReceiver(this, null));
        runNextStartedService(service);

        // takeRequest returns requests in arrival order, so this is the search and the next one is
        // the download.
        RecordedRequest search = server.takeRequest();
        assertEquals("/search/query-movie%20name/sublanguageid-eng", search.getPath());
        assertEquals("YOUR_OPENSUBTITLES_USER_AGENT", search.getHeader("User-Agent"));
        assertEquals(1, found.size());
        assertEquals("dir/movie.srt", found.get(0).getSubFileName());

        File dir = app.getExternalFilesDir(null);
        // Downloads into the external files dir using the hit's link, /sub/1.gz on this server.
        SubtitleIntentService.startDownload(app, dir.getPath(), new SubtitleResultReceiver(this, null), found.get(0));
        runNextStartedService(service);

        assertEquals("/sub/1.gz", server.takeRequest().getPath());
        // downloaded is a file Uri whose path is movie.srt inside dir.
        assertEquals(new File(dir, "movie.srt").getPath(), downloaded.getPath());
        assertEquals("1\n00:00:01,000 --> 00:00:02,000\nHello\n",
                new String(Files.readAllBytes(new File(downloaded.getPath()).toPath()), StandardCharsets.UTF_8));
    }
}
