// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads), which no registry here serves:
// initialization completes at once, with no ad networks.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(@NonNull Context context, @NonNull OnInitializationCompleteListener listener) {
        // This calls back at once, unlike the SDK.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
