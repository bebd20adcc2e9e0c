/*
 * Runs the app's region-list and playlist models against a local mock server and checks the query
 * each one sends and the result it parses. One YouTube client is built the way the fragments build
 * it. Before each fetch a canned reply is queued. The test then waits on a flag that the model's
 * callback sets. A final fetch gets a server error, which must reach the callback as a null
 * result.
 */
package com.ixrovel.music.ytube;

import static com.ixrovel.video.downloader.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.I18nLanguageListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.ixrovel.music.ytube.playlist.YTubePlaylistModel;
import com.ixrovel.music.ytube.region.I18COunteryModel;
import com.ixrovel.video.downloader.YouTubeApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Region and playlist lists from the YouTube Data API (a local mock), as the region and playlist fragments fetch them. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeListsJobTest {
    /**
     * The rule owns the mock server, so the server's lifetime follows each test.
     */
    @Rule public final YouTubeApi api = new YouTubeApi();
    private final MockWebServer server = api.server;
    /**
     * Results and done flags are written by the models' callbacks and read after waitFor polls
     * them.
     */
    private I18nLanguageListResponse regions;
    private PlaylistListResponse playlists;
    private boolean regionsDone, playlistsDone;

    @Test
    public void fetchesRegionsAndPlaylists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built as YTubeRegionItemFragment and YTubePlayListFragment build it.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(app, Arrays.asList(YTubeConstant.SCOPES));
        // The account name comes from the app's own settings, so the credential matches what the
        // fragments use.
        credential.setSelectedAccountName(YoutubeAPIMethods.getUserAccountName(app));
        // The root URL comes from the youtube.api.url property when it is set, so requests can be
        // pointed at the mock instead of the public API.
        YouTube youTube = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName("rocks-videoplayer")
                .setRootUrl(System.getProperty("youtube.api.url", YouTube.DEFAULT_ROOT_URL)).build();

        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"en\",\"snippet\":{\"hl\":\"en\",\"name\":\"English\"}},"
                + "{\"id\":\"fr\",\"snippet\":{\"hl\":\"fr\",\"name\":\"French\"}}]}"));
        new I18COunteryModel(app, youTube, r -> { regions = r; regionsDone = true; }).fetchCountryCode();
        waitFor(() -> regionsDone);
        // Each fetch sends one request, so takeRequest returns the request that matches the reply
        // just queued.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().startsWith("/youtube/v3/i18nLanguages?"));
        assertEquals("en_US", request.getRequestUrl().queryParameter("hl"));
        assertNotNull(regions);
        assertEquals("French", regions.getItems().get(1).getSnippet().getName());

        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"PL1\",\"snippet\":{\"title\":\"Songs\"},"
                + "\"contentDetails\":{\"itemCount\":3}}]}"));
        new YTubePlaylistModel(app, youTube, p -> { playlists = p; playlistsDone = true; }).fetchYTubePlaylistData();
        waitFor(() -> playlistsDone);
        request = server.takeRequest();
        assertEquals("true", request.getRequestUrl().queryParameter("mine"));
        assertEquals("50", request.getRequestUrl().queryParameter("maxResults"));
        // The playlist request must go out with no Authorization header.
        assertEquals(null, request.getHeader("Authorization"));
        assertEquals("Songs", playlists.getItems().get(0).getSnippet().getTitle());
        assertEquals(3L, (long) playlists.getItems().get(0).getContentDetails().getItemCount());

        server.enqueue(new MockResponse().setResponseCode(500));
        // The flag is cleared first; otherwise waitFor would pass at once on the earlier fetch's
        // flag.
        regionsDone = false;
        new I18COunteryModel(app, youTube, r -> { regions = r; regionsDone = true; }).fetchCountryCode();
        waitFor(() -> regionsDone);
        // A 500 reply still calls back, with null in place of a response.
        assertEquals(null, regions);
    }
}
