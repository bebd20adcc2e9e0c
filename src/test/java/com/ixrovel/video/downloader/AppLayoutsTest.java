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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of the app's own res/layout, as the screens do: through its binding class
 * where the build has one, else through LayoutInflater, inside an activity with the app theme. A
 * view class that is not in the build fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLayoutsTest {
    @Test
    public void everyAppLayoutInflates() throws Exception {
        // The theme is set before setup creates the activity, so layouts inflate against the app
        // theme's attributes.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory, so the test must run from the module
        // folder; listFiles gives null if the folder is missing.
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failures = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // A layout file with no R.layout field throws here, outside the try, and fails the
            // test at once.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // Every failure is collected rather than thrown, so one run reports all broken
                // layouts together.
                LayoutBindings.inflate(inflater, new FrameLayout(activity), name, id);
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
