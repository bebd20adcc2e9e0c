// Stand-in for com.google.android.gms.ads.AdError (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";

    private final int mCode;
    private final String mMessage;
    private final String mDomain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        mCode = code;
        mMessage = message;
        mDomain = domain;
    }

    public int getCode() {
        return mCode;
    }

    @NonNull
    public String getMessage() {
        return mMessage;
    }

    @NonNull
    public String getDomain() {
        return mDomain;
    }

    @NonNull
    @Override
    public String toString() {
        // This gives plain text, while the real AdError's toString gives a JSON string that also
        // includes the cause.
        return "AdError{code=" + mCode + ", message=" + mMessage + ", domain=" + mDomain + "}";
    }
}
