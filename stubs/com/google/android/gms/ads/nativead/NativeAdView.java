// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (play-services-ads), which no registry
// here serves: a frame that keeps the asset views the code registers on it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAdView extends FrameLayout {
    private View mBodyView;
    private View mCallToActionView;
    private View mIconView;
    private View mAdvertiserView;
    private View mStoreView;
    private MediaView mMediaView;

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing, whereas the real view registers the ad with its asset views so that
     * clicks and impressions are tracked.
     */
    public void setNativeAd(@NonNull NativeAd nativeAd) {
    }

    /**
     * This is empty, unlike the real view, which releases the ad it holds.
     */
    public void destroy() {
    }

    public void setBodyView(@Nullable View view) {
        mBodyView = view;
    }

    @Nullable
    public View getBodyView() {
        return mBodyView;
    }

    public void setCallToActionView(@Nullable View view) {
        mCallToActionView = view;
    }

    @Nullable
    public View getCallToActionView() {
        return mCallToActionView;
    }

    public void setIconView(@Nullable View view) {
        mIconView = view;
    }

    @Nullable
    public View getIconView() {
        return mIconView;
    }

    public void setAdvertiserView(@Nullable View view) {
        mAdvertiserView = view;
    }

    @Nullable
    public View getAdvertiserView() {
        return mAdvertiserView;
    }

    public void setStoreView(@Nullable View view) {
        mStoreView = view;
    }

    @Nullable
    public View getStoreView() {
        return mStoreView;
    }

    public void setMediaView(@Nullable MediaView view) {
        mMediaView = view;
    }

    @Nullable
    public MediaView getMediaView() {
        return mMediaView;
    }
}
