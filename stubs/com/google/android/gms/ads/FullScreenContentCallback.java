// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (play-services-ads), which no
// registry here serves: the callbacks of a shown full-screen ad (none is ever shown here).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
