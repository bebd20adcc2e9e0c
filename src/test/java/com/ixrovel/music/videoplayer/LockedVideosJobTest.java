package com.ixrovel.music.videoplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixrovel.music.fragments.VideoListFragment;
import com.ixrovel.video.downloader.R;

import app.ui.PatternLockFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Locked videos: the first visit sets the pattern (drawn twice, then the recovery email) and shows
 * the locked list; a later visit asks for the pattern, refuses a wrong one and opens on the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class LockedVideosJobTest {

    @Test
    public void thePatternSetOnTheFirstVisitLocksTheList() {
        PrivateVideoActivity first = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        draw(first, 0, 3, 6, 7, 8);
        draw(first, 0, 3, 6, 7, 8);
        ((android.widget.EditText) first.findViewById(R.id.email_input)).setText("me@mail.example");
        first.findViewById(R.id.btn_send_it).performClick();
        idle();
        assertTrue(shown(first) instanceof VideoListFragment);

        PrivateVideoActivity again = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        idle();
        assertTrue(shown(again) instanceof PatternLockFragment);
        draw(again, 0, 1, 2, 5, 8);
        assertTrue(shown(again) instanceof PatternLockFragment);
        draw(again, 0, 3, 6, 7, 8);
        assertTrue(shown(again) instanceof VideoListFragment);
    }

    private static Fragment shown(PrivateVideoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Drags a finger over the pattern's dots (numbered row by row, 0 to 8). */
    private static void draw(PrivateVideoActivity activity, int... dots) {
        idle();
        View pattern = activity.findViewById(R.id.patternLockView);
        assertTrue(pattern.getWidth() > 0 && pattern.getHeight() > 0);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (dots[i] % 3 + 0.5f) * pattern.getWidth() / 3;
            float y = (dots[i] / 3 + 0.5f) * pattern.getHeight() / 3;
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, action, x, y, 0);
            pattern.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
