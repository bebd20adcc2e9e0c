// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), which no registry
// here serves: accepts the app's events and screens and sends nothing anywhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
    }

    public void setCurrentScreen(@NonNull Activity activity, @Nullable String screenName,
            @Nullable String screenClassOverride) {
    }
}
