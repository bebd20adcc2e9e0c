// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads), which no
// registry here serves: load() never yields an ad; it reports a failure (no fill) to the callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /**
     * Unlike the real call, this ignores its arguments and never reaches onAdLoaded, so each call
     * posts a no-fill failure to the main thread.
     */
    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest request,
            @NonNull InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (no ads service here).",
                        "com.google.android.gms.ads")));
    }

    @Nullable
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback);

    public abstract void show(@NonNull Activity activity);
}
