package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Makes the default FirebaseApp before remote config, messaging or analytics are used; later
 * calls find it made.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    /**
     * Both names do the same; either may be called at startup.
     */
    public static void init(Context context) {
        initialize(context);
    }

    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
