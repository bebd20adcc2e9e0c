/*
 * Two Robolectric tests cover search suggestions and browsing history. The first queues one JSON
 * answer on a MockWebServer and points the suggestion.server.url property at it. It polls the view
 * model's state until Success, then checks both the parsed list and the request the server
 * recorded. The second opens a browser window and fires its WebViewClient's start and finish
 * callbacks through see, so one page is recorded. It then opens History from the menu, taps the
 * listed row, and hands the result back to the main activity. It finally waits until the visible
 * window has loaded that page again.
 */
package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.search.SuggestionViewModel;

import app.search.SuggestionModel;
import app.support.ResourceState;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.history_feature.HistorySQLite;
import com.ixrovel.video.downloader.tab.LoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * History and search suggestions: a page seen in the browser is kept in the history that the
 * browser menu's History lists, and a tap on it loads it again. SuggestionViewModel asks the
 * suggestion server (a local mock, set through the suggestion.server.url property) and turns its
 * answer into the list the search screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    @Test
    public void suggestionsComeFromTheServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body is a two-element array: the query, then its suggestions; the assertions expect
        // both suggestions in this order.
        server.enqueue(new MockResponse().setBody("[\"cat\",[\"cat videos\",\"cat memes\"]]"));
        server.start();
        // The property is set before the view model is built; the finally block shuts the server
        // down but leaves the property set.
        System.setProperty("suggestion.server.url", server.url("/complete/").toString());
        try {
            SuggestionViewModel viewModel = new SuggestionViewModel();
            viewModel.fetchSuggestions("cat");
            // The state turns Success only after the answer arrives, so this polls up to 500 times
            // at 10 ms, about 5 s, before the assertion below decides.
            for (int i = 0; i < 500 && !(viewModel.getSuggestionState().getValue() instanceof ResourceState.Success); i++) {
                Thread.sleep(10);
            }
            ResourceState<List<SuggestionModel>> state = viewModel.getSuggestionState().getValue();
            assertTrue(state instanceof ResourceState.Success);
            List<SuggestionModel> list = ((ResourceState.Success<List<SuggestionModel>>) state).getData();
            assertEquals(2, list.size());
            assertEquals("cat videos", list.get(0).getSuggestion());
            assertEquals("cat memes", list.get(1).getSuggestion());
            // takeRequest yields the one request sent; its path shows that "search" is appended to
            // the /complete/ base, and the term is passed as q.
            RecordedRequest request = server.takeRequest();
            assertEquals("/complete/search", request.getRequestUrl().encodedPath());
            assertEquals("cat", request.getRequestUrl().queryParameter("q"));
        } finally {
            // Shutting down in finally frees the server even when an assertion above throws.
            server.shutdown();
        }
    }

    /** The window loads the page, which is then kept in the history. */
    static void see(BrowserWindow window, String url) throws InterruptedException {
        WebView page = window.getWebView();
        // Calling the window's own client with start then finish stands in for a real load, with
        // no network.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // This waits for exactly one stored page, so the history must be empty beforehand; a
        // second page seen in the same test would make this wait fail.
        MainLooper.waitFor(() -> new HistorySQLite(page.getContext(), false).getAllVisitedPages().size() == 1);
    }

    /** From the browser: a page seen is in the history that the menu's History lists; tapping it loads it again. */
    @Test
    public void aPageSeenInTheBrowserIsListedInTheHistoryAndReopens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrowserWindow window = BrowseAndDownloadJobTest.openBrowser(app);
        see(window, "https://example.org/cats");

        ScreenshotJobTest.tapMenuEntry(window, 0, app.getString(R.string.history));
        // The menu starts the history screen for a result; the test takes that recorded intent
        // instead of letting it run.
        ShadowActivity.IntentForResult toHistory = shadowOf(window.requireActivity()).getNextStartedActivityForResult();
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, toHistory.intent).setup().get();
        RecyclerView list = load.findViewById(R.id.visitedPages);
        MainLooper.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Without a measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("https://example.org/cats", ((TextView) row.findViewById(R.id.visitedPageLink)).getText().toString());
        row.performClick();
        // The tap finishes the history screen; the result it leaves is delivered by hand below.
        assertTrue(load.isFinishing());
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) window.requireActivity();
        // The original request intent is passed with the screen's result code and data, as the
        // system would return them to the caller.
        shadowOf(main).receiveResult(toHistory.intent, shadowOf(load).getResultCode(), shadowOf(load).getResultIntent());
        MainLooper.waitFor(() -> {
            Object shown = main.getBrowserManager().getVisibleWindow();
            return shown instanceof BrowserWindow && ((BrowserWindow) shown).getWebView() != null
                    && "https://example.org/cats".equals(shadowOf(((BrowserWindow) shown).getWebView()).getLastLoadedUrl());
        });
    }
}
