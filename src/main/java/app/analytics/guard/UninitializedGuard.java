/*
 * Analytics entry points that refuse every call: register, setDefaults and logEvent each first
 * call throwNotInitialized. That method always throws IllegalStateException telling the caller to
 * initialize first, so the throw null after each call never runs.
 */
package app.analytics.guard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UninitializedGuard {

    public static void register(@NonNull Object object){
        throwNotInitialized();
        throw null;
    }

    public static void setDefaults(@NonNull Object object, @Nullable Bundle bundle){
        throwNotInitialized();
        throw null;
    }

    public static void logEvent(@NonNull Object object, @NonNull Bundle bundle){
        throwNotInitialized();
        throw null;
    }

    public synchronized static void throwNotInitialized() {
        throw new IllegalStateException("You must first call " +
                "initialize before calling any other methods");
    }


}
