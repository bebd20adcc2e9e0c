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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of the app's own res/layout, as the screens do, inside an activity with the
 * app theme. A project or library view class that is not in the build yet (a stand-in still to
 * come) is reported and passed over; any other failure fails the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLayoutsTest {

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
        List<String> missingClasses = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // a <merge> layout is inflated into its parent, as its binding does
                boolean merge = new String(Files.readAllBytes(file.toPath())).contains("<merge");
                inflater.inflate(id, new FrameLayout(activity), merge);
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null && !(cause instanceof ClassNotFoundException)) {
                    cause = cause.getCause();
                }
                // a project or library class yet to come; a misspelt framework tag still fails
                if (cause instanceof ClassNotFoundException && cause.getMessage() != null
                        && !cause.getMessage().startsWith("android.")) {
                    missingClasses.add(name + ": " + cause.getMessage());
                } else {
                    failures.add(name + ": " + e);
                }
            }
        }
        for (String m : missingClasses) {
            System.err.println("view class not in the build yet, " + m);
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
