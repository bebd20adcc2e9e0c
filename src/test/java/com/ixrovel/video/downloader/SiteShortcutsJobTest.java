package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.ixrovel.video.downloader.shortcuts.DownloaderItemDao;
import com.ixrovel.video.downloader.shortcuts.ShortcutElementsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Site shortcuts: sites saved through the Room DAO (as ShortcutsAddRemove and the home grid save
 * them) come back split by tag in RecommendedLinkViewModel's lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteShortcutsJobTest {

    static <T> T await(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void savedShortcutsAreListedByTag() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DownloaderItemDao dao = ShortcutElementsDatabase.Companion.getInstance(app).getDownloaderItemDao();
        // Room refuses the main thread; the app saves from a background coroutine too.
        Thread writer = new Thread(() -> {
            dao.insertWithoutSuspend(new Site(0, "Vimeo", "https://vimeo.com", "", "remove").siteToEntity());
            dao.insertWithoutSuspend(new Site(0, "TED", "https://ted.com", "", "add").siteToEntity());
            // Same title again: the row is replaced, so TED moves to the home screen list.
            dao.insertWithoutSuspend(new Site(0, "TED", "https://ted.com", "", "remove").siteToEntity());
            dao.insertWithoutSuspend(new Site(0, "BBC", "https://bbc.com", "", "add").siteToEntity());
        });
        writer.start();
        writer.join();

        RecommendedLinkViewModel viewModel = new RecommendedLinkViewModel(app);
        List<Site> added = await(viewModel.getAllAdded());
        List<Site> addable = await(viewModel.getAllRemoveItem());

        assertEquals(2, added.size());
        assertEquals("https://ted.com", added.get(added.get(0).getTitle().equals("TED") ? 0 : 1).getUrl());
        assertEquals(1, addable.size());
        assertEquals("BBC", addable.get(0).getTitle());
    }
}
