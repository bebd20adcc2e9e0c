// Stand-in for com.android.billingclient.api.ProductDetails (Play Billing), which no registry here
// serves: a product's details; the stand-in store offers none.
package com.android.billingclient.api;

public final class ProductDetails {
}
