// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads), which no registry
// here serves. No native ad is ever loaded, so no instance exists; the code's ad-filling paths stay
// unused.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NativeAd {

    @Nullable
    public abstract String getHeadline();

    @Nullable
    public abstract String getBody();

    @Nullable
    public abstract String getCallToAction();

    @Nullable
    public abstract String getAdvertiser();

    @Nullable
    public abstract String getStore();

    @Nullable
    public abstract String getPrice();

    @Nullable
    public abstract Image getIcon();

    public abstract void destroy();

    public abstract static class Image {
        @Nullable
        public abstract Drawable getDrawable();

        @Nullable
        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
