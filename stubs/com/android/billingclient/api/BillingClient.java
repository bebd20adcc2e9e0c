// Stand-in for com.android.billingclient.api.BillingClient (Play Billing 3.x), which no registry here
// serves. There is no store: it connects, offers no product, holds no purchase, and a purchase flow
// cannot start, so the app stays unpaid. Only a test's own call to setPurchasesForTest may put a
// purchase in it; nothing in src/main calls that.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final List<Purchase> sPurchases = new ArrayList<>();

    private boolean mReady;

    private BillingClient() {
    }

    /** For tests only: the purchases the stand-in store holds from now on. */
    @VisibleForTesting
    public static void setPurchasesForTest(@NonNull List<Purchase> purchases) {
        synchronized (sPurchases) {
            sPurchases.clear();
            sPurchases.addAll(purchases);
        }
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        mReady = true;
        sMain.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        mReady = false;
    }

    @NonNull
    public BillingResult isFeatureSupported(@NonNull String feature) {
        // Every feature reports OK here, while Play Billing answers per device.
        return result(BillingResponseCode.OK, "");
    }

    /** The stand-in store sells nothing: the answer is OK with no product. */
    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener listener) {
        sMain.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""),
                Collections.<SkuDetails>emptyList()));
    }

    @NonNull
    public Purchase.PurchasesResult queryPurchases(@NonNull String skuType) {
        if (!mReady) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null);
        }
        List<Purchase> purchases;
        synchronized (sPurchases) {
            purchases = new ArrayList<>(sPurchases);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    /** No purchase can be made here. */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "No store on this device");
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
            @NonNull AcknowledgePurchaseResponseListener listener) {
        sMain.post(() -> listener.onAcknowledgePurchaseResponse(owned(params.getPurchaseToken())));
    }

    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        sMain.post(() -> listener.onConsumeResponse(owned(params.getPurchaseToken()), params.getPurchaseToken()));
    }

    /** OK for the token of a purchase the store holds, else ITEM_NOT_OWNED. */
    private static BillingResult owned(String token) {
        synchronized (sPurchases) {
            for (Purchase purchase : sPurchases) {
                if (purchase.getPurchaseToken().equals(token)) {
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private Builder() {
        }

        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            // The listener is dropped, so purchase updates never reach it. Play Billing sends them
            // there.
            return this;
        }

        @NonNull
        public BillingClient build() {
            // This builds without a listener or pending purchases, while Play Billing's build
            // throws without them.
            return new BillingClient();
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }
}
