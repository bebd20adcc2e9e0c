// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing), which
// no registry here serves.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
