// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads), which no registry here
// serves. NO_FILL is the error every load of the stand-ins reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class LoadAdError extends AdError {
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }

    /** The stand-ins have no ads to serve: every load ends in this error. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (no ads service here).",
                "com.google.android.gms.ads");
    }

    /** Ads report their outcome later, on the main thread, as the real service does. */
    static void postFailure(Runnable report) {
        sMain.post(report);
    }
}
