package com.ixrovel.video.downloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app's main thread, as the tests let it run. */
public final class MainLooper {
    private MainLooper() {}

    /** Lets the main looper and background work go on, up to a bound, until done holds; fails if it never does. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper 100 ms and sleeping 50 ms for
        // background threads, about 10 s in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Checked once more, so a condition that never held fails here.
        assertTrue(done.getAsBoolean());
    }
}
