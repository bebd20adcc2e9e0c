package com.ixrovel.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.ixrovel.video.downloader.download_feature.DownloadManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okio.Buffer;

/**
 * Download a video: the download service, started with the intent the browser's download sheet
 * fills in, saves the file into RocksDownloads; a failed answer leaves no file behind.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndDownloadJobTest {

    private static File run(MockWebServer server, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadManager.class)
                .putExtra("link", server.url("/video.mp4").toString())
                .putExtra("name", name)
                .putExtra("type", "mp4");
        DownloadManager service = Robolectric.buildService(DownloadManager.class, intent).create()
                .startCommand(0, 1).get();
        // The service downloads on its own thread and stops itself when done.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "RocksDownloads/" + name + ".mp4");
    }

    @Test
    public void videoIsSavedToDownloads() throws Exception {
        byte[] video = new byte[20000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        try {
            File saved = run(server, "clip");
            assertTrue(saved.exists());
            assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
            assertFalse(run(server, "missing").exists());
        } finally {
            server.shutdown();
        }
    }
}
