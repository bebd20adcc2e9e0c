// Stand-in for com.android.billingclient.api.Purchase (Play Billing), which no registry here serves:
// a purchase read from the store's JSON. The stand-in store holds none unless a test sets one.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mJson;

    public Purchase(@NonNull String jsonPurchaseInfo, @NonNull String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mJson = new JSONObject(jsonPurchaseInfo);
    }

    @NonNull
    public String getOriginalJson() {
        return mOriginalJson;
    }

    @NonNull
    public String getSignature() {
        return mSignature;
    }

    public String getOrderId() {
        return mJson.optString("orderId");
    }

    @NonNull
    public String getSku() {
        return mJson.optString("productId");
    }

    public long getPurchaseTime() {
        return mJson.optLong("purchaseTime");
    }

    @NonNull
    public String getPurchaseToken() {
        return mJson.optString("token", mJson.optString("purchaseToken"));
    }

    /** The store's state 4 is a pending purchase; any other is a completed one. */
    public int getPurchaseState() {
        return mJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return mJson.optBoolean("acknowledged", true);
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchaseList;

        public PurchasesResult(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchaseList) {
            mBillingResult = billingResult;
            mPurchaseList = purchaseList;
        }

        @NonNull
        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        public int getResponseCode() {
            return mBillingResult.getResponseCode();
        }

        @Nullable
        public List<Purchase> getPurchasesList() {
            return mPurchaseList;
        }
    }
}
