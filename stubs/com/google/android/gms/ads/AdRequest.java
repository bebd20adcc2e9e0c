// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads), which no registry here serves.
// An ad request carries nothing: no ad is ever loaded.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        @NonNull
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
