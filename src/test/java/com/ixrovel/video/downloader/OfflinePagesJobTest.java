/*
 * One Robolectric test writes an offline page file, opens the browser's Downloads, and switches
 * its pager to the offline page tab. It then checks that the empty text is hidden, deletes the
 * page through the row's menu, and checks that the file is gone and the text is shown.
 */
package com.ixrovel.video.downloader;

import static com.ixrovel.video.downloader.BrowseAndDownloadJobTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Offline pages: a page kept offline is listed on the Finished screen's offline page tab (the
 * browser menu's Downloads opens it), without the "no offline page" text; its more button's menu
 * deletes it, and the text shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePagesJobTest {

    @Test
    public void aPageKeptOfflineIsListedAndItsMenuDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(StorageUtils.getOfflinePath(app));
        dir.mkdirs();
        // The file is written before the browser opens, so the listing finds it; its 64 bytes are
        // all zero because only the name is checked.
        Files.write(new File(dir, "news page.mht").toPath(), new byte[64]);
        BrowserWindow window = BrowseAndDownloadJobTest.openBrowser(app);
        ScreenshotJobTest.tapMenuEntry(window, 0, "Downloads");
        View screen = window.requireActivity().getWindow().getDecorView();
        ScreenshotJobTest.await(screen, "Files");
        ((ViewPager) screen.findViewById(R.id.m_view_pager)).setCurrentItem(1);
        // The row is two parents above the page's title text, and the empty text sits two parents
        // above the row.
        View row = (View) ScreenshotJobTest.await(screen, "news page").getParent().getParent();
        View empty = ((View) row.getParent().getParent()).findViewById(R.id.m_zrp_text);
        assertFalse("the empty text shows beside the page", empty.isShown());
        row.findViewById(R.id.m_more_option).performClick();
        // Idling lets the menu dialog show before its delete entry is looked up.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_delete).performClick();
        idle();
        assertFalse(new File(dir, "news page.mht").exists());
        assertTrue(empty.isShown());
    }
}
