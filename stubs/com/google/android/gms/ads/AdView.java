// Stand-in for com.google.android.gms.ads.AdView (play-services-ads), which no registry here serves:
// an empty banner whose every load fails (no fill) through its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdView extends FrameLayout {
    private AdListener mAdListener;
    private AdSize mAdSize;
    private String mAdUnitId;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(@Nullable AdListener listener) {
        mAdListener = listener;
    }

    @Nullable
    public AdListener getAdListener() {
        return mAdListener;
    }

    /**
     * The size can be replaced here, whereas the real AdView throws IllegalStateException once a
     * size has already been set.
     */
    public void setAdSize(@NonNull AdSize adSize) {
        mAdSize = adSize;
    }

    @Nullable
    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(@NonNull String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    /**
     * This never shows an ad, unlike the real banner, and only posts a no-fill failure.
     */
    public void loadAd(@NonNull AdRequest request) {
        LoadAdError.postFailure(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
