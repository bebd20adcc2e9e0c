/*
 * Connects the app to Google Play Billing, mirrors product details and owned purchases into a
 * local database, and grants entitlements once purchases are acknowledged.
 * startDataSourceConnections builds the BillingClient and opens the database. On a successful
 * setup, onBillingSetupFinished queries SKU details for the in-app and subscription lists and
 * reads current purchases. Purchases from that read or from onPurchasesUpdated pass through
 * processPurchases, which keeps signed PURCHASED ones, stores and acknowledges them. Each OK
 * acknowledgement calls disburseNonConsumableEntitlement, which writes preferences, database rows
 * and an analytics event, while the UI observes the lazy LiveData properties and hears back
 * through BillingViewModelListener.
 */
package com.ixrovel.music.paid.billingrepo

import a.m.c.p.BillingViewModelListener
import a.m.c.p.PurchaseSignatureVerifier
import a.m.c.p.SkuIds
import a.m.c.p.g.AugmentedSkuDetails
import a.m.c.p.g.Entitlement
import a.m.c.p.g.EntitlementRecord
import a.m.c.p.g.GoldStatus
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.velvodor.fenster.activity.MyApplication
import com.ixrovel.music.paid.billingstorage.LocalBillingDbjv
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * getInstance in the companion keeps one instance per process, so the application and listener of
 * the first call are the ones this object holds.
 */
open class BillingRepository(
    private val application: Application,
    private val viewModelBillingListener: BillingViewModelListener
) :
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned only in instantiateAndConnectToPlayBillingService; because it is lateinit,
     * endDataSourceConnections, launchBillingFlow or any query called before
     * startDataSourceConnections throws UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient
    /**
     * Set by startDataSourceConnections or by whichever lazy LiveData getter is read first, so
     * observers can read cached rows before the Play connection exists.
     */
    private lateinit var localCacheBillingClient: LocalBillingDbjv

    /**
     * The lazy block runs once on first read; later reads return that same LiveData object, even
     * if startDataSourceConnections reassigns the database handle afterwards.
     */
    open val inappSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> by lazy {
        if (::localCacheBillingClient.isInitialized == false) {
            localCacheBillingClient = LocalBillingDbjv.getInstance(application)
        }
        localCacheBillingClient.goldPackDao.inappSkuDetails()
    }

    /**
     * Reads subscription rows from goldPackDao; the isInitialized check avoids fetching the
     * database again when startDataSourceConnections already set it.
     */
    open val subsSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> by lazy {
        if (::localCacheBillingClient.isInitialized == false) {
            localCacheBillingClient = LocalBillingDbjv.getInstance(application)
        }
        localCacheBillingClient.goldPackDao.subsSkuDetails()
    }


    /**
     * Not open like the two above, and it reads purchaseDao rather than goldPackDao; its type is
     * whatever goldStatus() returns.
     */
    val goldStatusLiveData by lazy {
        if (::localCacheBillingClient.isInitialized == false) {
            localCacheBillingClient = LocalBillingDbjv.getInstance(application)
        }
        localCacheBillingClient.purchaseDao.goldStatus()
    }

    /**
     * startConnection returns before its setup callback fires, so the database handle assigned on
     * the next line is in place before onBillingSetupFinished starts writing SKU details.
     */
    fun startDataSourceConnections() {
        instantiateAndConnectToPlayBillingService()
        localCacheBillingClient = LocalBillingDbjv.getInstance(application)
    }

    /**
     * Closes only the Play connection; localCacheBillingClient stays assigned and the LiveData
     * properties keep their objects.
     */
    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
    }

    /**
     * Builds a fresh client on each call with this repository as the purchase listener;
     * enablePendingPurchases lets PENDING purchases reach processPurchases.
     */
    private fun instantiateAndConnectToPlayBillingService() {
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this).build()
        connectToPlayBillingService()
    }

    /**
     * Returns true when a connection attempt was started and false when the client was already
     * ready; no caller in this class reads the result.
     */
    private fun connectToPlayBillingService(): Boolean {
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    /**
     * Only OK starts the SKU and purchase queries; the other branches just read debugMessage, so a
     * failed setup leaves the cached rows as they were.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                querySkuDetailsAsync(BillingClient.SkuType.INAPP, GameSku.INAPP_SKUS)
                querySkuDetailsAsync(BillingClient.SkuType.SUBS, GameSku.SUBS_SKUS)
                queryPurchasesAsync()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                billingResult.debugMessage
            }
            else -> {
                billingResult.debugMessage
            }
        }
    }

    /**
     * Reconnects at once; a successful reconnect runs all three queries in onBillingSetupFinished
     * again.
     */
    override fun onBillingServiceDisconnected() {
        connectToPlayBillingService()
    }

    /**
     * Ids come from SkuIds when the object is first touched; the lists feed querySkuDetailsAsync
     * and the single ids are matched against purchase.sku in disburseNonConsumableEntitlement.
     */
    object GameSku {
        val INAPP_SKUS = listOf(SkuIds.consumableSku())

        val CONSUMABLE_SKU = SkuIds.consumableSku()

        val SUBS_SKUS = listOf(SkuIds.premiumSku(), SkuIds.premiumSubscriptionSku())

        val PREMIUM_SKU = SkuIds.premiumSku()

        val PREMIUM_SUBSCRIPTION_SKU = SkuIds.premiumSubscriptionSku()

        /**
         * Same list object as SUBS_SKUS; used to clear the entitlement flag on every subscription
         * SKU other than the one just bought.
         */
        val SUBS_SKU_ALIAS = SUBS_SKUS
    }

    /**
     * On OK a null list counts as empty and each SkuDetails gets its own IO coroutine, so inserts
     * can finish in any order; other codes are only logged.
     */
    private fun querySkuDetailsAsync(@BillingClient.SkuType skuType: String, skuList: List<String>) {
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
        playStoreBillingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    skuDetailsList.orEmpty().forEach {
                        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                            localCacheBillingClient.goldPackDao.insert(it)
                        }
                    }
                }
                else -> Log.e("BillingRepository", billingResult.debugMessage)
            }
        }
    }

    /**
     * OK with a null list does nothing; ITEM_ALREADY_OWNED re-reads owned purchases so the local
     * table catches up; SERVICE_DISCONNECTED only reconnects and does not fetch the result again.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let { processPurchases(it.toSet()) }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                viewModelBillingListener.onPurchaseCancelled()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                billingResult.debugMessage
                queryPurchasesAsync()
            }
            BillingClient.BillingResponseCode.ERROR -> {
                billingResult.debugMessage
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBillingService()
            }
            else -> {
                billingResult.debugMessage
            }
        }
    }

    /**
     * Checks the purchase JSON against its signature with the key held by
     * PurchaseSignatureVerifier; only PURCHASED items reach this check.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        return PurchaseSignatureVerifier.verify(
            PurchaseSignatureVerifier.publicKey,
            purchase.originalJson,
            purchase.signature
        )
    }


    /**
     * Runs on the calling thread because queryPurchases returns its result directly; INAPP and
     * SUBS results merge into one set, and when isSubscriptionSupported reports
     * SERVICE_DISCONNECTED it starts a reconnect and only in-app purchases are processed this
     * time.
     */
    private fun queryPurchasesAsync() {
        val allPurchases = HashSet<Purchase>()
        val inApp = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        inApp?.purchasesList?.let { allPurchases.addAll(it) }

        if (isSubscriptionSupported()) {
            val subResult = playStoreBillingClient.queryPurchases(BillingClient.SkuType.SUBS)

            subResult?.purchasesList?.let { allPurchases.addAll(it) }
        }
        processPurchases(allPurchases)
    }


    /**
     * Example: for {A PURCHASED with good signature, B PENDING, C PURCHASED with bad signature},
     * validPurchases is {A}, B triggers onPurchasePending 10 ms later and C is dropped; the stored
     * table is then refilled with A alone and A goes on to acknowledgement. Null entries match no
     * branch and are skipped.
     */
    private fun processPurchases(allPurchases: Set<Purchase?>) {
        val validPurchases = HashSet<Purchase>(allPurchases.size)
        allPurchases.forEach { purchase ->
            if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (isSignatureValid(purchase)) {
                    validPurchases.add(purchase)
                }
            } else if (purchase?.purchaseState == Purchase.PurchaseState.PENDING) {
                // Posting to the main looper means the listener is called on the main thread
                // whichever thread ran processPurchases.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModelBillingListener.onPurchasePending(purchase)
                }, 10)

                purchase.sku
            } else if (purchase?.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModelBillingListener.onPurchaseStateUnspecified()
                }, 10)
            }
        }
        // deleteAll and insert share one coroutine so the insert follows the delete; an empty set
        // leaves the table empty. The coroutine is not awaited, so acknowledgement below can start
        // before this write ends.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            localCacheBillingClient.skuDetailsDao.deleteAll()
            localCacheBillingClient.skuDetailsDao.insert(*validPurchases.toTypedArray())
        }
        disburseConsumableEntitlements(validPurchases.toList())
    }


    /**
     * Sends an acknowledgement for each purchase in the list; isPurchaseExist is local to one call
     * and shared by all its callbacks, so a later processPurchases pass can report a purchase
     * again.
     */
    private fun disburseConsumableEntitlements(purchases: List<Purchase>) {
        var isPurchaseExist = false
        val iter = purchases.iterator()
        while (iter.hasNext()) {
            val purchase = iter.next()
            val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            // Every item here came from validPurchases, so this condition holds for each of them.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                c.a.a.e.c(application.applicationContext, "Purchased!").show()
            }
            playStoreBillingClient.acknowledgePurchase(
                acknowledgePurchaseParams
            ) { billingResult ->
                when (billingResult.responseCode) {
                    // Granting happens only after an OK acknowledgement; a failed one leaves the
                    // purchase stored but not granted until a later processPurchases pass.
                    BillingClient.BillingResponseCode.OK -> {
                        disburseNonConsumableEntitlement(purchase)
                        // Only the first acknowledged purchase is reported to the listener
                        if (!isPurchaseExist) {
                            viewModelBillingListener.onPurchaseAcknowledged(purchase)
                            isPurchaseExist = true
                        }
                    }
                    else -> {
                        billingResult.debugMessage
                    }
                }

            }
        }
    }

    /**
     * Runs on an IO coroutine and branches on sku: the consumable SKU stores Entitlement(true),
     * the premium and subscription SKUs store GoldStatus(true) and clear the other subscription
     * rows, and both write the same preference keys and analytics event. A SKU matching neither
     * branch only reaches the final insert.
     */
    private fun disburseNonConsumableEntitlement(purchase: Purchase) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            when (purchase.sku) {
                GameSku.CONSUMABLE_SKU -> {
                    // Entitlement and GoldStatus both go through insert(EntitlementRecord), so
                    // purchaseDao holds either kind.
                    val entitlement = Entitlement(true)
                    insert(entitlement)
                    localCacheBillingClient.goldPackDao.updateEntitlement(
                        purchase.sku,
                        entitlement.isActive
                    )
                    // Preferences are written through MyApplication.getInstance() rather than the
                    // constructor's application.
                    AppThemePrefrences.SetBooleanSharedPreference(
                        MyApplication.getInstance(),
                        "YOYO_DONE",
                        true
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_JSON_DATA",
                        purchase.originalJson
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_ORD",
                        purchase.orderId
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_TOKN",
                        purchase.purchaseToken
                    )
                    AppThemePrefrences.SetIntSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_STATE",
                        purchase.purchaseState
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_SKU",
                        purchase.sku
                    )
                    AppThemePrefrences.SetLongSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_TIME_STAMP",
                        purchase.purchaseTime
                    )
                    FirebaseAnalyticsUtils.sendEventWithValue(
                        MyApplication.getInstance(), "PREMIUM",
                        "PREMIUM_KEY",
                        "PURCHASED" + purchase.sku
                    )
                }
                GameSku.PREMIUM_SKU, GameSku.PREMIUM_SUBSCRIPTION_SKU -> {
                    AppThemePrefrences.SetBooleanSharedPreference(
                        MyApplication.getInstance(),
                        "YOYO_DONE",
                        true
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_JSON_DATA",
                        purchase.originalJson
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_ORD",
                        purchase.orderId
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_TOKN",
                        purchase.purchaseToken
                    )
                    AppThemePrefrences.SetIntSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_STATE",
                        purchase.purchaseState
                    )
                    AppThemePrefrences.SetSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_SKU",
                        purchase.sku
                    )
                    AppThemePrefrences.SetLongSharedPreference(
                        MyApplication.getInstance(),
                        "PYO_TIME_STAMP",
                        purchase.purchaseTime
                    )
                    FirebaseAnalyticsUtils.sendEventWithValue(
                        MyApplication.getInstance(), "PREMIUM",
                        "PREMIUM_KEY",
                        "PURCHASED" + purchase.sku
                    )
                    val goldStatus = GoldStatus(true)
                    insert(goldStatus)
                    localCacheBillingClient.goldPackDao.updateEntitlement(
                        purchase.sku,
                        goldStatus.isActive
                    )
                    // Example: if purchase.sku equals PREMIUM_SKU, its row was set true just above
                    // and this loop sets PREMIUM_SUBSCRIPTION_SKU to false, leaving one
                    // subscription row marked entitled.
                    for (sku in GameSku.SUBS_SKU_ALIAS) {
                        if (sku == purchase.sku) continue
                        localCacheBillingClient.goldPackDao.updateEntitlement(
                            sku,
                            !goldStatus.isActive
                        )
                    }
                }
            }
            // Writes the purchase again after the sku branch, into the same table processPurchases
            // clears and refills.
            localCacheBillingClient.skuDetailsDao.insert(purchase)
        }
    }

    /**
     * A null skuDetailsJson becomes a null SkuDetails, which the overload below rejects with a
     * NullPointerException at !!.
     */
    fun launchBillingFlow(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
        launchBillingFlow(activity, augmentedSkuDetails.skuDetailsJson?.let { json -> SkuDetails(json) })
    }

    /**
     * The returned BillingResult is not read; the outcome arrives later through
     * onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails?) {
        val purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails!!).build()
        playStoreBillingClient.launchBillingFlow(activity, purchaseParams)
    }


    /**
     * Switches to IO itself, so callers may use any coroutine context; callers already on IO see
     * no change.
     */
    @WorkerThread
    open suspend fun insert(entitlement: EntitlementRecord) {
        withContext(Dispatchers.IO) {
            localCacheBillingClient.purchaseDao.insert(entitlement)
        }
    }

    /**
     * Returns true only on OK; SERVICE_DISCONNECTED also starts a reconnect, and other codes
     * return false.
     */
    private fun isSubscriptionSupported(): Boolean {
        val billingResult =
            playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            BillingClient.BillingResponseCode.OK -> succeeded = true
            else -> "isSubscriptionSupported() error: " + billingResult.debugMessage
        }
        return succeeded
    }


    companion object {
        @Volatile
        private var INSTANCE: BillingRepository? = null

        /**
         * Double-checked locking: the Volatile read skips the lock once set, and the second null
         * check inside synchronized stops two threads from both creating an instance; arguments on
         * later calls are ignored.
         */
        fun getInstance(
            application: Application,
            billingUIListener: BillingViewModelListener
        ): BillingRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingRepository(application, billingUIListener).also { INSTANCE = it }
            }
    }
}
