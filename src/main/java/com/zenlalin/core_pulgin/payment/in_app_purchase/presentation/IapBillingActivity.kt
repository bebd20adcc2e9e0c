/*
 * Opens a billing connection as soon as the screen is created and, once setup finishes, reads the
 * in-app purchases the user already owns. It returns RESULT_OK when at least one exists and
 * RESULT_CANCELED otherwise, then closes. Callers start it through the companion, which passes
 * Params as a serializable extra. A lost connection also closes the screen, and onDestroy ends the
 * connection onCreate opened.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.iap.activity.IapBillingActivityBase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import java.io.Serializable

/**
 * The purchase screen. It asks the billing client for a purchase; without one the user stays
 * unpaid and the screen closes with RESULT_CANCELED.
 */
class IapBillingActivity : IapBillingActivityBase() {

    /** The pack data (JSON) the screen offers. */
    data class Params(val packJsonData: String?) : Serializable

    /**
     * Null until onCreate builds the client; it is kept in a field so that onDestroy can end the
     * connection.
     */
    private var billingClient: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val client = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener { _, _ -> }.build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val purchases = client.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
                // A null or empty purchases list gives RESULT_CANCELED; one owned item, for
                // example, gives RESULT_OK.
                setResult(if (purchases.isNullOrEmpty()) RESULT_CANCELED else RESULT_OK)
                finish()
            }

            override fun onBillingServiceDisconnected() {
                // Finishes without calling setResult, so the caller receives the activity default,
                // RESULT_CANCELED.
                finish()
            }
        })
    }

    override fun onDestroy() {
        // The safe call covers a destroy that comes before onCreate has assigned the client.
        billingClient?.endConnection()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_PARAMS = "params"

        /**
         * Delegates to startForResult; either way the result reaches the caller's onActivityResult
         * under requestCode.
         */
        fun launch(activity: Activity, requestCode: Int, params: Params) {
            startForResult(activity, requestCode, params)
        }

        fun startForResult(activity: Activity, requestCode: Int, params: Params) {
            activity.startActivityForResult(
                Intent(activity, IapBillingActivity::class.java).putExtra(EXTRA_PARAMS, params),
                requestCode
            )
        }
    }
}
