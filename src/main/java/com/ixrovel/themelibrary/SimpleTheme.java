package com.ixrovel.themelibrary;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cc.e_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import z.d_2;
import z.k_2;

/**
 * Activity that acknowledges and then consumes purchases delivered to its update listener.
 */
public class SimpleTheme extends BaseActivityParent {
    /**
     * Shows the acknowledgement response code as a short message.
     */
    z.b_2 acknowledgePurchaseResponseListener = new z.b_2() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            e_2.q(SimpleTheme.this, " -  Ack - " + billingResult.getResponseCode()).show();
        }
    };


    private k_2 purchaseUpdateListener = new k_2() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // Only a zero response code with a non-null list is treated as delivered purchases;
            // null entries are skipped.
            if (billingResult.getResponseCode() == 0 && list != null) {
                for (Purchase purchase : list) {
                    if (purchase != null)
                        handlePurchase(purchase);
                }
            } else {
                billingResult.getResponseCode();
            }
        }
    };
    private d_2 billingClient = null;

    /**
     * A completed, unacknowledged purchase is acknowledged first; every non-null purchase is then
     * also sent for consumption with the same token.
     */
    private void handlePurchase(Purchase purchase) {

        // state 1 is a completed purchase; acknowledge it once
        if (purchase != null && purchase.d() == 1 && !purchase.g()) {
            z.a_2 acknowledgePurchaseParams = z.a_2.b()

                    .b(purchase.e())
                    .a();
            // billingClient is null unless assigned elsewhere, and this call has no null check,
            // unlike the consume call below.
            billingClient.a(acknowledgePurchaseParams,
                    acknowledgePurchaseResponseListener);
        }

        if (purchase != null) {

            z.f_2 consumeParams = z.f_2.b()
                    .b(purchase.e())
                    .a();

            z.g_2 listener = new z.g_2() {

                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    // The token is shown only when consumption returns response code zero.
                    if (billingResult.getResponseCode() == 0) {
                        e_2.q(SimpleTheme.this, "purchaseToken  " + s).show();
                    }
                }
            };
            // Consumption is skipped while no billing client exists.
            if (billingClient != null) {
                billingClient.b(consumeParams, listener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_theme);

    }
}
