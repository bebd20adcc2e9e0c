/*
 * Contract used to inject an IapBillingPurchaseRestoreActivity; IapBillingRestoreActivityBase
 * casts its generated component to it.
 */
package app.iap.activity;

import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity;

public interface IapRestoreActivityInjector {
    void injectIapBillingPurchaseRestoreActivity(IapBillingPurchaseRestoreActivity iapBillingPurchaseRestoreActivity);
}
