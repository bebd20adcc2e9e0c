/*
 * Shows the activity_simple_theme layout and carries Play Billing callbacks for purchase results.
 * When the purchase listener gets response code 0 (OK) with a list, each non-null purchase goes to
 * handlePurchase. That method acknowledges a completed purchase that is not yet acknowledged, then
 * asks the billing client to consume it. Acknowledge and consume outcomes are reported as toasts.
 * Both steps go through the billingClient field, which the listeners and handlePurchase share.
 */
package com.ixrovel.themelibrary;

import android.os.Bundle;

import androidx.annotation.NonNull;

import toast.ToastUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;


public class SimpleTheme extends BaseActivityParent {
    /**
     * Shows the acknowledge response code as a toast whatever its value, so failures are displayed
     * the same way as successes.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            ToastUtils.makeNormal(SimpleTheme.this, " -  Ack - " + billingResult.getResponseCode()).show();
        }
    };


    private PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // 0 is BillingClient.BillingResponseCode.OK, and a null list means there is nothing to
            // handle.
            if (billingResult.getResponseCode() == 0 && list != null) {
                for (Purchase purchase : list) {
                    // Null entries are skipped, so one bad element does not stop the rest of the
                    // list.
                    if (purchase != null)
                        handlePurchase(purchase);
                }
            } else {
                billingResult.getResponseCode();
            }
        }
    };
    private BillingClient billingClient = null;

    /**
     * Runs two independent asynchronous requests, acknowledge and then consume. The consume
     * request is sent without waiting for the acknowledge response, so the order of their
     * callbacks is not fixed.
     */
    private void handlePurchase(Purchase purchase) {

        // state 1 is a completed purchase; acknowledge it once
        if (purchase != null && purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()

                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    acknowledgePurchaseResponseListener);
        }

        // Consumption is requested for any non-null purchase, whatever its state and whether or
        // not an acknowledgement was just sent.
        if (purchase != null) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {

                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    // Only a successful consume (code 0) produces a toast, showing the token the
                    // callback returned; other results are silent.
                    if (billingResult.getResponseCode() == 0) {
                        ToastUtils.makeNormal(SimpleTheme.this, "purchaseToken  " + s).show();
                    }
                }
            };
            // With no client, the consume step is skipped.
            if (billingClient != null) {
                billingClient.consumeAsync(consumeParams, listener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass must be created before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_theme);

    }
}
