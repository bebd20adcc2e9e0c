package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.ixrovel.themelibrary.GlobalContextWrapper;
import com.ixrovel.video.downloader.tab.TabModal;
import com.ixrovel.video.downloader.tab.TabQueue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.history_feature.HistorySQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * Tabs: TabViewModel keeps the open tabs in the TabQueue file, shows a normal or an incognito
 * tab list, and closes a tab by its id; from the browser, the tab switcher opens and closes tabs
 * and clears the browser history; the incognito notification's tap closes the incognito tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsJobTest {

    @Test
    public void tabsAreStoredShownAndClosed() throws Exception {
        GlobalContextWrapper.bindContext(RuntimeEnvironment.getApplication());
        TabViewModel viewModel = new TabViewModel();
        TabModal first = new TabModal(null, "Home", "https://example.org/", "t1", false);
        TabModal second = new TabModal(null, "News", "https://example.org/news", "t2", false);

        SiteShortcutsJobTest.await(viewModel.addTab(first, false));
        List<TabModal> tabs = SiteShortcutsJobTest.await(viewModel.addTab(second, false));
        // The newest tab comes first.
        assertEquals("t2", tabs.get(0).getGenerateId());
        assertEquals(2, tabs.size());
        assertEquals(0, SiteShortcutsJobTest.await(viewModel.addTab(null, true)).size());

        List<TabModal> left = SiteShortcutsJobTest.await(viewModel.removeAndUpdateCloseTab("t2", false));
        assertEquals(1, left.size());
        assertEquals("https://example.org/", SiteShortcutsJobTest.await(viewModel.fetchAll(false)).get(0).getUrl());
    }

    /** From the browser: the tab count opens the tab switcher, whose new tab adds a tab and whose close button closes one. */
    @Test
    public void theTabSwitcherOpensAndClosesTabs() throws Exception {
        BrowserWindow window = BrowseAndDownloadJobTest.openBrowser(RuntimeEnvironment.getApplication());
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) window.requireActivity();
        window.requireView().findViewById(R.id.count).performClick();
        View switcher = main.allOpenTabFragment.requireView();
        RecyclerView tabs = switcher.findViewById(R.id.flHoldForTab);
        MainLooper.waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.historyShowContainer).getVisibility());
        switcher.findViewById(R.id.newTabsView).performClick();
        MainLooper.waitFor(() -> main.getBrowserManager().getVisibleWindow() != window
                && main.getBrowserManager().getVisibleWindow().getView() != null);
        assertEquals(View.GONE, main.findViewById(R.id.historyShowContainer).getVisibility());
        ((BrowserWindow) main.getBrowserManager().getVisibleWindow()).requireView().findViewById(R.id.count).performClick();
        MainLooper.waitFor(() -> tabs.getAdapter().getItemCount() == 2);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 480, 800);
        tabs.getChildAt(0).findViewById(R.id.closeWindow).performClick();
        MainLooper.waitFor(() -> tabs.getAdapter().getItemCount() == 1);
        assertEquals(1, SiteShortcutsJobTest.await(new TabViewModel().fetchAll(false)).size());
    }

    /** From the tab switcher: ⋮, Clear browser history, Ok: the history is emptied and the main screen stays open. */
    @Test
    public void theTabSwitcherClearsTheBrowserHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrowserWindow window = BrowseAndDownloadJobTest.openBrowser(app);
        HistoryJobTest.see(window, "https://example.org/cats");
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) window.requireActivity();
        window.requireView().findViewById(R.id.count).performClick();
        SettingsJobTest.tapTabMenuEntry(main.allOpenTabFragment, app.getString(R.string.clear_browser_history));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        MainLooper.waitFor(() -> new HistorySQLite(app, false).getAllVisitedPages().isEmpty());
        assertFalse(main.isFinishing());
    }

    /** The incognito screen's notification says a tap closes all incognito tabs: it does, with the screen and the notification. */
    @Test
    public void theIncognitoNotificationsTapClosesTheIncognitoTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) BrowseAndDownloadJobTest.openBrowser(app).requireActivity();
        IncognitoActivity.Companion.openIncognito(main, false);
        ActivityController<IncognitoActivity> incognito =
                Robolectric.buildActivity(IncognitoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MainLooper.waitFor(() -> TabQueue.Companion.load(app).getList(true).size() == 1);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        notifications.getNotification(3001).contentIntent.send();
        MainLooper.waitFor(() -> incognito.get().isFinishing());
        incognito.pause().stop().destroy();
        MainLooper.waitFor(() -> notifications.getNotification(3001) == null);
        assertEquals(0, TabQueue.Companion.load(app).getList(true).size());
    }

    /** With the fingerprint lock on, a sensor that is there but unavailable keeps incognito shut: the screen closes, as on a cancelled prompt. */
    @Test
    public void anUnavailableFingerprintSensorKeepsIncognitoLocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) BrowseAndDownloadJobTest.openBrowser(app).requireActivity();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
                .setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE);
        IncognitoActivity.Companion.openIncognito(main, true);
        ActivityController<IncognitoActivity> incognito =
                Robolectric.buildActivity(IncognitoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MainLooper.waitFor(() -> incognito.get().isFinishing());
        assertEquals(0, TabQueue.Companion.load(app).getList(true).size());
    }

    /** The incognito screen, resumed again and then closed, leaves no receiver of its notification's tap behind. */
    @Test
    public void aClosedIncognitoScreenLeavesNoReceiverBehind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) BrowseAndDownloadJobTest.openBrowser(app).requireActivity();
        Intent tap = new Intent("COLS_TAB_NOTIFICATION");
        int before = shadowOf(app).getReceiversForIntent(tap).size();
        IncognitoActivity.Companion.openIncognito(main, false);
        Robolectric.buildActivity(IncognitoActivity.class, shadowOf(main).getNextStartedActivity()).setup()
                .pause().resume().pause().stop().destroy();
        assertEquals(before, shadowOf(app).getReceiversForIntent(tap).size());
    }

    /** The main screen, paused and resumed, keeps one receiver of the incognito notification's tap, not one more per resume. */
    @Test
    public void theMainScreenKeepsOneReceiverAcrossResumes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = BrowseAndDownloadJobTest.openBrowser(app).requireActivity();
        Intent tap = new Intent("COLS_TAB_NOTIFICATION");
        int before = shadowOf(app).getReceiversForIntent(tap).size();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        assertEquals(before, shadowOf(app).getReceiversForIntent(tap).size());
    }
}
