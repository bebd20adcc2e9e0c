package setup;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ads SDK when the application starts.
 */
public final class LibraryInitializer {
    private LibraryInitializer() {
    }

    public static void init(Context context) {
        // The completion status is ignored; the call does not wait for it.
        MobileAds.initialize(context, status -> { });
    }
}
