/*
 * Keeps one native ad in a static field shared across the process. setInterstitial writes it,
 * getmUnifiedNativeAd reads it, and the private constructor prevents instances.
 */
package com.ixrovel.video.downloader;

import com.google.android.gms.ads.nativead.NativeAd;

public class VDNativeAdSingleton
{
    /**
     * Public as well, so callers can also read or replace the ad directly.
     */
    public static NativeAd mUnifiedNativeAd;

    public static NativeAd getmUnifiedNativeAd() {
        return mUnifiedNativeAd;
    }

    public static void setInterstitial(NativeAd appResumeAd)
    {
        VDNativeAdSingleton.mUnifiedNativeAd = appResumeAd;
    }

    private VDNativeAdSingleton() {
    }

}
