// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads), which no registry here serves:
// loads no native ad; each load fails (no fill) through the AdListener given to its builder.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener mAdListener;

    AdLoader(Builder builder) {
        mAdListener = builder.mAdListener;
    }

    public void loadAd(@NonNull AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Unlike the real loader, this ignores the request and the count, so the listener only ever
     * gets a no-fill failure posted to the main thread.
     */
    public void loadAds(@NonNull AdRequest request, int maxNumberOfAds) {
        LoadAdError.postFailure(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private AdListener mAdListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
        }

        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        @NonNull
        public Builder withAdListener(@NonNull AdListener listener) {
            mAdListener = listener;
            return this;
        }

        @NonNull
        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
