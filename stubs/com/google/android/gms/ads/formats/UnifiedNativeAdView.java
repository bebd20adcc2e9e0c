// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView (older play-services-ads), which
// no registry here serves: an empty frame (no native ad is ever loaded to fill it).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
