package com.ixrovel.video.downloader;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.ExternalResource;

/** The YouTube Data API the app reaches during one test: a local server, named by the youtube.api.url property. */
public class YouTubeApi extends ExternalResource {
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws IOException {
        server.start();
        // The app reads its base URL from this property; it is set after start() because url()
        // needs the port the server was bound to.
        System.setProperty("youtube.api.url", server.url("/").toString());
    }

    @Override
    protected void after() {
        // Cleared before shutdown so that a later test does not reach a closed server.
        System.clearProperty("youtube.api.url");
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
