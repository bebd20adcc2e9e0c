// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing), which no registry here serves:
// a product's details read from the store's JSON.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String mOriginalJson;
    private final JSONObject mJson;

    public SkuDetails(@NonNull String jsonSkuDetails) throws JSONException {
        mOriginalJson = jsonSkuDetails;
        mJson = new JSONObject(jsonSkuDetails);
    }

    @NonNull
    public String getOriginalJson() {
        return mOriginalJson;
    }

    @NonNull
    public String getSku() {
        return mJson.optString("productId");
    }
}
