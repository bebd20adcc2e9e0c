package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixrovel.video.downloader.BrowseAndDownloadJobTest.idle;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.utils.BrowserBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Page screenshot: the browser menu's Screenshot entry hands the page to ScreenshotFragment, whose
 * confirm button saves it as a PNG in RocksDownloads; the Finished tab's screenshot page lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotJobTest {

    /** The view on screen below root whose text starts with text, or null. */
    private static TextView find(View root, String text) {
        // Matches by prefix, so a label followed by more text, or a generated file name, is found.
        // Only views on screen count.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the screen out at 480x800 until a view on it shows a text starting with text; returns it. */
    static TextView await(View root, String text) throws InterruptedException {
        TextView found = null;
        // Up to 500 rounds of idling and layout, then the assertion fails and names the missing
        // text.
        for (int i = 0; i < 500 && found == null; i++) {
            idle();
            // An exact 480x800 pass each round gives views added since the last round a size, so
            // they are laid out and shown.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            found = find(root, text);
        }
        assertNotNull("not shown: " + text, found);
        return found;
    }

    /** Opens the browser menu and taps the entry whose label starts with label on the menu's page; returns the menu. */
    static BrowserBottomSheet tapMenuEntry(BrowserWindow window, int page, String label) throws InterruptedException {
        window.requireView().findViewById(R.id.menu).performClick();
        idle();
        BrowserBottomSheet menu = (BrowserBottomSheet) window.getChildFragmentManager().findFragmentByTag("browser_menu");
        View sheet = menu.requireDialog().getWindow().getDecorView();
        ((ViewPager) sheet.findViewById(R.id.m_bottom_button_view_pager)).setCurrentItem(page);
        ((View) await(sheet, label).getParent()).performClick();
        idle();
        return menu;
    }

    @Test
    public void theMenusScreenshotIsSavedAndListedAsFinished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrowserWindow window = BrowseAndDownloadJobTest.openBrowser(app);
        RocksDownloaderMainScreen main = (RocksDownloaderMainScreen) window.requireActivity();
        BrowserBottomSheet menu = tapMenuEntry(window, 1, "Screenshot");
        // Tapping the entry must also close the menu.
        assertFalse("the Screenshot entry left the menu open", menu.isAdded());

        // Robolectric's WebView takes no size and draws nothing, so screenShot gets no picture of
        // the page from it; the test hands ScreenshotFragment a picture as screenShot does.
        ScreenshotFragment shot = ScreenshotFragment.Companion.getInstance();
        // A blank 480x700 bitmap stands for the page's picture.
        shot.setImageToBeCropped(Bitmap.createBitmap(480, 700, Bitmap.Config.ARGB_8888));
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main, shot, RocksDownloaderMainScreen.FRAGMENT_SCREEN_SHOT).commitNow();
        shot.requireView().findViewById(R.id.confirmBtnVD).performClick();
        // Once saved, the "View" action of the message opens the Finished tab's screenshots.
        View view = null;
        for (int i = 0; i < 500 && view == null; i++) {
            idle();
            view = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        }
        assertNotNull("no saved message", view);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RocksDownloads");
        // Exactly one file with the screenshot_vd_ prefix and a .png suffix is expected, and it
        // must not be empty.
        File[] saved = dir.listFiles((d, name) -> name.startsWith("screenshot_vd_") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        view.performClick();
        // The Finished tab lists the screenshot under its file name without .png.
        assertEquals(saved[0].getName().replace(".png", ""), await(main.getWindow().getDecorView(), "screenshot_vd_").getText().toString());
    }
}
