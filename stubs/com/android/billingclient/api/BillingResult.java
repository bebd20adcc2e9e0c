// Stand-in for com.android.billingclient.api.BillingResult (Play Billing), which no registry here serves.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class BillingResult {
    private final int mResponseCode;
    private final String mDebugMessage;

    /**
     * Only this package can create a result here; Play Billing also offers newBuilder().
     */
    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    @NonNull
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
