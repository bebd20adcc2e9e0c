// Stand-in for com.google.firebase.FirebaseApp (firebase-common), which no registry here serves:
// holds the application context of the default app.
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseApp {
    private static FirebaseApp sDefault;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    /** Makes the default app on the first call; later calls return it. */
    @Nullable
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        // No options are needed here; Firebase returns null when it finds none.
        if (sDefault == null) {
            Context app = context.getApplicationContext();
            sDefault = new FirebaseApp(app != null ? app : context);
        }
        return sDefault;
    }

    @NonNull
    public static synchronized FirebaseApp getInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return sDefault;
    }

    @NonNull
    public Context getApplicationContext() {
        return mContext;
    }
}
