// Stand-in for com.android.billingclient.api.SkuDetailsParams (Play Billing), which no registry here serves.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    private final String mSkuType;
    private final List<String> mSkus;

    private SkuDetailsParams(String skuType, List<String> skus) {
        mSkuType = skuType;
        mSkus = skus;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mSkuType;
        private List<String> mSkus;

        @NonNull
        public Builder setSkusList(@NonNull List<String> skus) {
            mSkus = new ArrayList<>(skus);
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            mSkuType = type;
            return this;
        }

        @NonNull
        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkuType, mSkus);
        }
    }
}
