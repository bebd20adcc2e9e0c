// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing), which no
// registry here serves.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
