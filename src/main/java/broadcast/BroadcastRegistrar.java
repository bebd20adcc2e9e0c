package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registers a receiver for the system's and the app's own broadcasts, not exported, as Android 13
 * and later require a choice.
 */
public class BroadcastRegistrar {

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // A null context or receiver is skipped, so nothing is registered and the caller isn't
        // told.
        if (context != null && receiver != null) {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Does the same as register.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }
}
