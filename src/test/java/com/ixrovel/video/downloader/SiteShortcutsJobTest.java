package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.music.videoplayer.DeviceVideosJobTest;
import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.shortcuts.DownloaderItemDao;
import com.ixrovel.video.downloader.shortcuts.ShortcutElementsDatabase;
import com.ixrovel.video.downloader.shortcuts.ShortcutsAddRemove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Site shortcuts: sites saved through the Room DAO (as ShortcutsAddRemove and the home grid save
 * them) come back split by tag in RecommendedLinkViewModel's lists, and the editor shows them as rows
 * under their headings, and Rearrange as full-width rows;
 * on the main screen, a tile's long press offers to open or remove its site.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteShortcutsJobTest {

    /**
     * Room-backed LiveData computes only while it has an active observer, so this one is added and
     * left in place for the rest of the test.
     */
    static <T> T await(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        // Waits up to 500 rounds of idling the main looper plus a 10 ms sleep, about five seconds;
        // if no value ever arrives, null is returned.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void savedShortcutsAreListedByTag() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Same title again: the row is replaced, so TED moves to the home screen list.
        save(new Site(0, "Vimeo", "https://vimeo.com", "", "remove"), new Site(0, "TED", "https://ted.com", "", "add"),
                new Site(0, "TED", "https://ted.com", "", "remove"), new Site(0, "BBC", "https://bbc.com", "", "add"));

        RecommendedLinkViewModel viewModel = new RecommendedLinkViewModel(app);
        List<Site> added = await(viewModel.getAllAdded());
        List<Site> addable = await(viewModel.getAllRemoveItem());

        // Both "remove" rows land here: the first site's, and the second TED row that replaced the
        // "add" one.
        assertEquals(2, added.size());
        // The order of the two rows is not fixed, so the index is chosen by title.
        assertEquals("https://ted.com", added.get(added.get(0).getTitle().equals("TED") ? 0 : 1).getUrl());
        assertEquals(1, addable.size());
        assertEquals("BBC", addable.get(0).getTitle());

        // The home grid's Add tile opens the editor: a bar with back, arrange and Done, then each
        // heading right above its list of rows.
        String addTile = app.getString(R.string.add);
        // Passing the Add tile's label makes openMain wait until that tile is bound.
        RocksDownloaderMainScreen main = openMain(app, addTile);
        tile(main.findViewById(R.id.home_sites), addTile).performClick();
        Activity editor = StartTest.next();
        assertEquals(ShortcutsAddRemove.class, editor.getClass());
        RecyclerView remove = editor.findViewById(R.id.removeApp), add = editor.findViewById(R.id.addApp);
        // The row counts must match the saved data: two home sites in the upper list and one
        // addable site in the lower list.
        MainLooper.waitFor(() -> DeviceVideosJobTest.layOut(editor.getWindow().getDecorView()) != null
                && remove.getChildCount() == 2 && add.getChildCount() == 1);
        assertEquals("BBC", ((TextView) add.getChildAt(0).findViewById(R.id.videoSiteTitleAdd)).getText().toString());
        // The tops are in window coordinates, so back, arrange and Done share a top only if they
        // sit in one row.
        int bar = top(editor.findViewById(R.id.remove_add_back));
        assertEquals(bar, top(editor.findViewById(R.id.arrange_item)));
        assertEquals(bar, top(editor.findViewById(R.id.shortcutDone)));
        View shortcutsHeading = editor.findViewById(R.id.shortcutText), addHeading = editor.findViewById(R.id.addText);
        assertTrue(bar + editor.findViewById(R.id.remove_add_back).getHeight() <= top(shortcutsHeading));
        // Each list starts exactly at its heading's bottom edge, with no gap and no overlap.
        assertEquals(List.of(top(shortcutsHeading) + shortcutsHeading.getHeight(), top(addHeading) + addHeading.getHeight()), List.of(top(remove), top(add)));
        // The home list comes before the add heading on screen.
        assertTrue(top(remove) < top(addHeading));

        // Its arrange opens Rearrange, which lists each home site as a full-width row with its name.
        editor.findViewById(R.id.arrange_item).performClick();
        Activity rearrange = StartTest.next();
        RecyclerView rows = rearrange.findViewById(R.id.rearrange_recyclerview);
        MainLooper.waitFor(() -> DeviceVideosJobTest.layOut(rearrange.getWindow().getDecorView()) != null
                && rows.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Full width means the row spans 480 px, the width the screen is laid out at here.
            assertEquals(480, rows.getChildAt(i).getWidth());
            // The name must take up some width, not be collapsed to zero.
            assertTrue(rows.getChildAt(i).findViewById(R.id.app_name).getWidth() > 0);
        }
    }

    /** The view's top, in its window. */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Index 1 of getLocationInWindow's result is y.
        return at[1];
    }

    /** From the main screen: a long press on a site tile offers Open and Remove (Whatsapp's only Open); Open loads the site. */
    @Test
    public void aLongPressOnASiteTileOffersOpenAndRemove() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The second site has an empty URL; its menu is expected to offer Open alone.
        save(new Site(0, "Vimeo", "https://vimeo.com/", "", "remove"), new Site(0, "Whatsapp", "", "", "remove"));
        RocksDownloaderMainScreen main = openMain(app, "Vimeo", "Whatsapp");
        RecyclerView sites = main.findViewById(R.id.home_sites);
        // Only visible entries are counted, so a hidden Remove item does not appear in the list.
        assertEquals(List.of("Open"), longPressMenu(sites, "Whatsapp"));
        assertEquals(List.of("Open", "Remove"), longPressMenu(sites, "Vimeo"));
        // This is the popup from the last long press, so the first site's menu.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener with its first entry, Open, as a tap would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The URL must match exactly as saved, trailing slash included.
        MainLooper.waitFor(() -> main.getBrowserManager().getVisibleWindow() instanceof BrowserWindow
                && ((BrowserWindow) main.getBrowserManager().getVisibleWindow()).getWebView() != null
                && "https://vimeo.com/".equals(shadowOf(((BrowserWindow) main.getBrowserManager().getVisibleWindow()).getWebView()).getLastLoadedUrl()));
    }

    /** Starts the app with storage allowed; returns its main screen, laid out at a phone's size, once the home grid shows these tiles. */
    private static RocksDownloaderMainScreen openMain(android.app.Application app, String... tiles) throws Exception {
        // Granting storage first makes the start go to the main screen, not the permission screen.
        DeviceMedia.grantStorage();
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) StartApp.run(app,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        RecyclerView sites = main.findViewById(R.id.home_sites);
        // Tiles appear after an asynchronous load. With no titles, allMatch on the empty stream is
        // true, so only the layout is awaited.
        MainLooper.waitFor(() -> DeviceVideosJobTest.layOut(main.getWindow().getDecorView()) != null
                && Arrays.stream(tiles).allMatch(title -> tile(sites, title) != null));
        return main;
    }

    /** Saves the sites through the Room DAO, off the main thread: Room refuses it, and the app saves from a background coroutine too. */
    private static void save(Site... sites) throws InterruptedException {
        DownloaderItemDao dao = ShortcutElementsDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).getDownloaderItemDao();
        Thread writer = new Thread(() -> {
            // Inserts run in argument order, so for a repeated title the last one saved is the row
            // kept.
            for (Site site : sites) dao.insertWithoutSuspend(site.siteToEntity());
        });
        writer.start();
        // Joining makes every row written before the caller builds views or queries.
        writer.join();
    }

    /**
     * Looks only at children the RecyclerView has bound; returns null if no tile has the title.
     * Every child must have a videoSiteTitle view.
     */
    private static View tile(RecyclerView sites, String title) {
        for (int i = 0; i < sites.getChildCount(); i++) {
            if (title.equals(((TextView) sites.getChildAt(i).findViewById(R.id.videoSiteTitle)).getText().toString())) {
                return sites.getChildAt(i);
            }
        }
        return null;
    }

    /** Long-presses the tile with this title; returns the shown entries of the menu it opens. */
    private static List<String> longPressMenu(RecyclerView sites, String title) {
        // The tile must already be shown, or this throws on null.
        tile(sites, title).performLongClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                shown.add(menu.getItem(i).getTitle().toString());
            }
        }
        return shown;
    }
}
