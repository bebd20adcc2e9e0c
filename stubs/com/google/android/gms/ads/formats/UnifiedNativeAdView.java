// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView (older play-services-ads), which
// no registry here serves: a frame that keeps the asset views the code registers on it (no native ad
// is ever loaded to fill it).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class UnifiedNativeAdView extends FrameLayout {
    private View mBodyView;
    private View mCallToActionView;
    private View mIconView;
    private View mAdvertiserView;
    private View mStoreView;
    private MediaView mMediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This ignores the ad, unlike the SDK, which binds it to the asset views.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public void setIconView(View view) {
        mIconView = view;
    }

    public View getIconView() {
        return mIconView;
    }

    public void setAdvertiserView(View view) {
        mAdvertiserView = view;
    }

    public void setStoreView(View view) {
        mStoreView = view;
    }

    public void setMediaView(MediaView view) {
        mMediaView = view;
    }
}
