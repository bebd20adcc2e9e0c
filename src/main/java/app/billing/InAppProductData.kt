/*
 * Mutable holder for one in-app product's identity, purchase status, sort position and start and
 * end values.
 */
package app.billing

data class InAppProductData(
    var appId: String,
    var productId: String,
    var productType: String,
    var productName: String,
    var active: String,
    var isPurchased: Boolean,
    var sortSequence: Int,
    var startDate: Long,
    var endDate: Long
)
