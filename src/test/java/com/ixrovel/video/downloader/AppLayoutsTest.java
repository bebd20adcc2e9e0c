package com.ixrovel.video.downloader;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inflates every layout of the app's own res/layout, as the screens do: through its binding class
 * where the build has one, else through LayoutInflater, inside an activity with the app theme. A
 * view class that is not in the build fails the test, unless the layout is named in PENDING.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLayoutsTest {
    /**
     * Layout -> the view class it names that is not in the build yet. Each is still missing from the
     * sources, and the binding that declares it is on the excluded list for want of it.
     */
    static final Map<String, String> PENDING = new HashMap<>();

    static {
        // BookmarksBinding, DownloadsCompletedBinding, VideosFoundItemBinding
        PENDING.put("bookmarks", "com.ixrovel.video.downloader.utils.CustomButton");
        PENDING.put("downloads_completed", "com.ixrovel.video.downloader.utils.CustomButton");
        PENDING.put("videos_found_item", "com.ixrovel.video.downloader.utils.CustomButton");
        // NewActivityHowToUseScreenBinding
        PENDING.put("new_activity_how_to_use_screen", "com.ixrovel.music.view.CirclePageIndicator");
        // FragmentNewHomePageBinding
        PENDING.put("fragment_new_home_page", "com.ixrovel.themelibrary.ui.AppProgressWheel");
    }

    @Test
    public void everyAppLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        LayoutInflater inflater = LayoutInflater.from(activity);
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failures = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = R.layout.class.getField(name).getInt(null);
            try {
                LayoutBindings.inflate(inflater, new FrameLayout(activity), name, id);
            } catch (Throwable e) {
                if (!LayoutBindings.isPending(PENDING, name, e)) {
                    failures.add(name + ": " + e);
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
