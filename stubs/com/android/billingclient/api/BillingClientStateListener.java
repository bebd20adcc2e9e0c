// Stand-in for com.android.billingclient.api.BillingClientStateListener (Play Billing), which no
// registry here serves.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
