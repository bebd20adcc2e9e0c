package com.velvodor.fenster.subtitle;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;


import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import app.subtitle.api.SubtitleCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import search.SearchUrlBuilder;

/** Searches the subtitle server (a local mock) and downloads the chosen gzip subtitle into a folder. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleJobTest implements SubtitleCallback {
    private final MockWebServer server = new MockWebServer();
    private ArrayList<OpenSubtitleItem> found;
    private Uri downloaded;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("subtitle.server.url", server.url("/").toString().replaceAll("/$", ""));
    }

    @After
    public void tearDown() throws Exception {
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
        service.onHandleIntent(intent);
    }

    @Test
    public void searchesAndDownloadsSubtitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SubtitleIntentService service = Robolectric.buildService(SubtitleIntentService.class).create().get();
        server.enqueue(new MockResponse().setBody("[{\"SubFileName\":\"dir/movie.srt\",\"SubDownloadLink\":\""
                + server.url("/sub/1.gz") + "\"}]"));
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write("1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes(StandardCharsets.UTF_8));
        }
        server.enqueue(new MockResponse().setBody(new Buffer().write(gz.toByteArray())));

        String url = new SearchUrlBuilder().query(" movie name ".trim()).language("eng").build();
        SubtitleIntentService.startSearch(app, url, new SubtitleResultReceiver(this, null));
        runNextStartedService(service);

        RecordedRequest search = server.takeRequest();
        assertEquals("/search/query-movie%20name/sublanguageid-eng", search.getPath());
        assertEquals("YOUR_OPENSUBTITLES_USER_AGENT", search.getHeader("User-Agent"));
        assertEquals(1, found.size());
        assertEquals("dir/movie.srt", found.get(0).getSubFileName());

        File dir = app.getExternalFilesDir(null);
        SubtitleIntentService.startDownload(app, dir.getPath(), new SubtitleResultReceiver(this, null), found.get(0));
        runNextStartedService(service);

        assertEquals("/sub/1.gz", server.takeRequest().getPath());
        assertEquals(new File(dir, "movie.srt").getPath(), downloaded.getPath());
        assertEquals("1\n00:00:01,000 --> 00:00:02,000\nHello\n",
                new String(Files.readAllBytes(new File(downloaded.getPath()).toPath()), StandardCharsets.UTF_8));
    }
}
