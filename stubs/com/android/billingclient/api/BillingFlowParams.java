// Stand-in for com.android.billingclient.api.BillingFlowParams (Play Billing), which no registry here serves.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public class BillingFlowParams {
    private final SkuDetails mSkuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        mSkuDetails = skuDetails;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails mSkuDetails;

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            return new BillingFlowParams(mSkuDetails);
        }
    }
}
