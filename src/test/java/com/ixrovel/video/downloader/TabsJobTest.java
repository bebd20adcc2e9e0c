package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;

import com.ixrovel.themelibrary.GlobalContextWrapper;
import com.ixrovel.video.downloader.tab.TabModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Tabs: TabViewModel keeps the open tabs in the TabQueue file, shows a normal or an incognito
 * tab list, and closes a tab by its id.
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
}
