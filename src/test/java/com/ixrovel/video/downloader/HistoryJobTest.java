package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.search.SuggestionViewModel;

import app.search.SuggestionModel;
import app.support.ResourceState;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Search suggestions: SuggestionViewModel asks the suggestion server (a local mock, set through
 * the suggestion.server.url property) and turns its answer into the list the search screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    @Test
    public void suggestionsComeFromTheServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[\"cat\",[\"cat videos\",\"cat memes\"]]"));
        server.start();
        System.setProperty("suggestion.server.url", server.url("/complete/").toString());
        try {
            SuggestionViewModel viewModel = new SuggestionViewModel();
            viewModel.fetchSuggestions("cat");
            for (int i = 0; i < 500 && !(viewModel.getSuggestionState().getValue() instanceof ResourceState.Success); i++) {
                Thread.sleep(10);
            }
            ResourceState<List<SuggestionModel>> state = viewModel.getSuggestionState().getValue();
            assertTrue(state instanceof ResourceState.Success);
            List<SuggestionModel> list = ((ResourceState.Success<List<SuggestionModel>>) state).getData();
            assertEquals(2, list.size());
            assertEquals("cat videos", list.get(0).getSuggestion());
            assertEquals("cat memes", list.get(1).getSuggestion());
            RecordedRequest request = server.takeRequest();
            assertEquals("/complete/search", request.getRequestUrl().encodedPath());
            assertEquals("cat", request.getRequestUrl().queryParameter("q"));
        } finally {
            server.shutdown();
        }
    }
}
