/*
 * Robolectric tests that drive the main activity to check bookmarks. One test stars a page opened
 * in the browser window and checks that the bookmarks list shows it. The other seeds the bookmark
 * store directly with a link, a folder and a link inside that folder. It then deletes the top link
 * through its row menu, opens the folder and checks that the folder still lists its link. Both
 * tests use await to run the main looper until a fragment of the wanted type is showing, and
 * layOut to make a RecyclerView create its rows before they are read.
 */
package com.ixrovel.video.downloader.bookmarks_feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bookmarks: the browser's star saves the open page, and the bookmarks screen lists it. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksJobTest {

    @Test
    public void starredPageIsListedInBookmarks() throws Exception {
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        main.openUrlInBrowser("https://example.com/page");
        // The browser opens asynchronously in the main2 container, so the test polls until the
        // window's view exists before it touches the star button.
        BrowserWindow window = (BrowserWindow) await(main, R.id.main2, BrowserWindow.class);
        window.requireView().findViewById(R.id.bookmark).performClick();

        main.bookmarksClicked();
        Fragment bookmarks = await(main, R.id.main, Bookmarks.class);
        RecyclerView list = bookmarks.requireView().findViewById(R.id.bookmarks);
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.bookmarkTitle);
        // The test expects the row title to be the page's address, because the star saves no
        // separate title.
        assertEquals("https://example.com/page", title.getText().toString());
    }

    @Test
    public void aFolderKeepsItsLinksWhenALinkAboveItIsDeleted() throws Exception {
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        BookmarksSQLite saved = new BookmarksSQLite(main);
        saved.add(null, "above", "https://example.com/above");
        saved.addFolder("folder");
        // Links added after this switch go into the suffixed table, which the test expects the
        // folder to open.
        saved.setCurrentTable(saved.getCurrentTable() + "_2");
        saved.add(null, "inside", "https://example.com/inside");
        // The store is closed before the screen opens, so the screen reads rows that are already
        // written.
        saved.close();

        main.bookmarksClicked();
        RecyclerView list = await(main, R.id.main, Bookmarks.class).requireView().findViewById(R.id.bookmarks);
        layOut(list);
        // Row 0 is "above" here, and its menu opens a dialog whose delete entry removes that link.
        list.getChildAt(0).findViewById(R.id.bookmarkMenu).performClick();
        getLatestDialog().findViewById(R.id.m_delete).performClick();
        layOut(list);
        // After the delete, the folder moves up to row 0, and clicking it opens its contents in
        // the same list.
        list.getChildAt(0).performClick();
        layOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.bookmarkTitle);
        assertEquals("inside", title.getText().toString());
    }

    /**
     * Measuring with 0 specs (UNSPECIFIED mode) and then laying out at 480 by 800 makes the
     * RecyclerView bind its visible rows; without this, getChildAt(0) returns null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    /**
     * Each of up to 100 rounds runs 100 ms of queued main-looper work, then sleeps 20 ms of real
     * time so background threads can post back. isInstance is false for null, so an empty
     * container keeps the loop going.
     */
    static Fragment await(MainBrowserActivity main, int container, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(container);
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
