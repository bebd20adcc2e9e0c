/*
 * Holds one preloaded interstitial ad in a static field and shows it at most once per load. Each
 * show path blocks ads through DownloadAdHandlerSingleton, shows the ad, attaches a callback that
 * allows ads again when the ad is dismissed or fails to show, and then clears the field. A loaded
 * ad must be passed to setInterstitial before a show call has any effect. When no ad or no
 * activity is available, the listener variants report a close straight away so the caller's flow
 * can continue.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;

import com.DownloadAdHandlerSingleton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class EntryInterstitialSingletone {
    /**
     * Shared by every caller; null means there is nothing to show, either because none was set or
     * because the last one was already used.
     */
    public static InterstitialAd mInterstitialAd;
    private static final EntryInterstitialSingletone singleton = new EntryInterstitialSingletone();

    private EntryInterstitialSingletone() {

    }

    /**
     * All members are static, so this eagerly built instance carries no state of its own.
     */
    public static EntryInterstitialSingletone getInstance(){
        return singleton;
    }

    public static void setInterstitial(InterstitialAd interstitialAd){
        mInterstitialAd = interstitialAd;
    }

    public static void showInterstitialAd(Activity context) {

        if (mInterstitialAd != null&&context!=null) {

            DownloadAdHandlerSingleton.Companion.setAdAllowed(false);
            mInterstitialAd.show(context);

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    DownloadAdHandlerSingleton.Companion.setAdAllowed(true);
                    super.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show goes through the dismiss handler, so the ad flag is re-enabled
                    // exactly as after a normal close.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                }
            });
            // Cleared right after showing so a second call cannot reuse the same ad; a new one
            // must be loaded and set first.
            mInterstitialAd=null;
        }
    }

    /**
     * Forwards dismissal, and failure through the shared handler, to the caller's callback; the
     * callback may be null.
     */
    public static void showInterstitialAdWithCallback(Activity context, FullScreenContentCallback adListener) {

        if (mInterstitialAd != null&&context!=null) {

            DownloadAdHandlerSingleton.Companion.setAdAllowed(false);
            mInterstitialAd.show(context);

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    DownloadAdHandlerSingleton.Companion.setAdAllowed(true);
                    if(adListener!=null){
                        adListener.onAdDismissedFullScreenContent();
                    }
                    super.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                }
            });
            mInterstitialAd=null;
        }
        else {
            if(adListener!=null){
                // With no ad or no activity, a dismissal is reported at once so the caller does
                // not wait for an ad that will never appear.
                adListener.onAdDismissedFullScreenContent();
            }
        }
    }

    /**
     * Runs the show on the activity's UI thread and maps full-screen events onto AdListener:
     * onAdOpened when the ad shows, onAdClosed when it is dismissed or fails. adListener is
     * dereferenced without a check on every path, so it must be non-null.
     */
    public static void showInterstitialAd(Activity context, final AdListener adListener) {

        if (mInterstitialAd != null&&context!=null) {

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DownloadAdHandlerSingleton.Companion.setAdAllowed(false);
                    mInterstitialAd.show(context);

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            DownloadAdHandlerSingleton.Companion.setAdAllowed(true);
                            adListener.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            adListener.onAdOpened();
                        }
                    });
                    // Cleared inside the runnable, so the field stays set until the UI thread runs
                    // it.
                    mInterstitialAd=null;
                }
            });

        }
        else {
            adListener.onAdClosed();
        }
    }

}
