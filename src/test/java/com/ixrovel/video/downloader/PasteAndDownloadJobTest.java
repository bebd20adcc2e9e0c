package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;

import com.ixrovel.video.downloader.downloaderapi.ApiClient;
import com.ixrovel.video.downloader.downloaderapi.ApiVideoModel;
import com.ixrovel.video.downloader.downloaderapi.RequestBody;
import com.ixrovel.video.downloader.downloaderapi.UrlBody;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The downloader API leg of pasting a link: the link goes to the API as {"url": link} and the
 * post's media come back with their variants. The API runs on this machine (downloader.api.url).
 */
@RunWith(RobolectricTestRunner.class)
public class PasteAndDownloadJobTest {

    @Test
    public void twitterLinkIsPostedAndItsVariantsRead() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(
                    "[{\"thumb\":\"t.jpg\",\"type\":\"video\",\"variants\":[{\"url\":\"http://v/1.mp4\",\"quality\":\"720\"}]}]"));
            server.start();
            System.setProperty("downloader.api.url", server.url("/").toString());
            String link = "https://x.com/a/status/1";

            ApiVideoModel result = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                    ApiClient.INSTANCE.getApiService().getTwitterPostData(RequestBody.INSTANCE.getBody(new UrlBody(link, false)), continuation));

            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("/twitter/download", request.getPath());
            assertEquals("{\"url\":\"" + link.replace("/", "\\/") + "\"}", request.getBody().readUtf8());
            assertEquals(1, result.size());
            assertEquals("t.jpg", result.get(0).getThumb());
            assertEquals("http://v/1.mp4", result.get(0).getVariants().get(0).getUrl());
            assertEquals("720", result.get(0).getVariants().get(0).getQuality());
        }
    }
}
