/*
 * One test taps from the main screen through to the about screen and reads the version text it
 * shows.
 */
package com.ixrovel.music.appDetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: the Me tab's About entry opens the about screen, which shows the app's version from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

    @Test
    public void meTabAboutShowsTheAppVersion() throws Exception {
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        main.findViewById(R.id.historyholder).performClick();
        View about = null;
        // Advances the main looper 100 ms per round, up to 100 rounds, until the About view has
        // been added.
        for (int i = 0; i < 100 && about == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            about = main.findViewById(R.id.about);
        }
        // getNextStartedActivity removes each intent it returns, so the empty loop drains earlier
        // launches and the next intent read is About's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened on its own (the first start's language screen)
        }
        about.performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), started.getComponent().getClassName());
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, started).setup().get();
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.versionText)).getText().toString());
    }
}
