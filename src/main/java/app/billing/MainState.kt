/*
 * Immutable snapshot of plan ownership and Play Billing product and purchase data, so any change
 * needs a new instance.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails

/**
 * The ownership flags are nullable but default to false, and inAppProductDetailList holds a single
 * ProductDetails.
 */
data class MainState(
    val hasRenewableBasic: Boolean? = false,
    val hasPrepaidBasic: Boolean? = false,
    val hasRenewablePremium: Boolean? = false,
    val hasPrepaidPremium: Boolean? = false,
    val basicProductDetails: ProductDetails? = null,
    val premiumProductDetails: ProductDetails? = null,
    val purchases: List<Purchase>? = null,
    val inAppProductDetailList: ProductDetails? = null
)
