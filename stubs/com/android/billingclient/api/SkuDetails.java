// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing), which no registry here serves:
// a product's details read from the store's JSON.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject mJson;

    public SkuDetails(@NonNull String jsonSkuDetails) throws JSONException {
        mJson = new JSONObject(jsonSkuDetails);
    }
}
