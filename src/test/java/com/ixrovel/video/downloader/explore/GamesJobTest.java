/*
 * Starts the main browser activity, replaces the remote config's game_data_key default with a
 * one-game list, and taps historyholder. It then drives the main looper until ExploreFragment's
 * game list has laid-out rows. Clicking the first row must start GameWebViewActivity with that
 * game's app_url as the "url" extra.
 */
package com.ixrovel.video.downloader.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.game.GameWebViewActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Games: the explore tab lists the remote config's games, and a card opens its game in GameWebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class GamesJobTest {

    @Test
    public void gameCardOpensTheGame() throws Exception {
        MainBrowserActivity main = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        // Set after the start, which loads the app's own defaults in their place.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("game_data_key",
                "{\"app_data\":[{\"icon_url\":\"\",\"app_url\":\"https://games.example/play\"}]}"));
        main.findViewById(R.id.historyholder).performClick();

        RecyclerView games = null;
        // Polls at most 100 times. Each pass advances the main looper by 100 ms and sleeps 20 ms
        // of real time for background work, which is about 10 s of looper time in all. The loop
        // stops as soon as the list has an adapter and at least one child.
        for (int i = 0; i < 100 && (games == null || games.getAdapter() == null || games.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Fragment explore = main.getSupportFragmentManager().findFragmentById(R.id.main);
            if (explore instanceof ExploreFragment && explore.getView() != null) {
                games = explore.requireView().findViewById(R.id.m_game_recyclerview);
                // Robolectric runs no real layout pass, so measuring and laying out at 480x200 is
                // what makes the RecyclerView create the child rows that getChildCount and
                // getChildAt read.
                games.measure(0, 0);
                games.layout(0, 0, 480, 200);
            }
        }
        assertEquals(1, games.getAdapter().getItemCount());
        games.getChildAt(0).performClick();

        // The shadow records the click's startActivity instead of launching it, and hands that
        // intent back here.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://games.example/play", started.getStringExtra("url"));
    }
}
