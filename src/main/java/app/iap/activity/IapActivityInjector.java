/*
 * Contract used to inject dependencies into an IapBillingActivity instance.
 */
package app.iap.activity;

import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;

public interface IapActivityInjector {
    void injectIapBillingActivity(IapBillingActivity iapBillingActivity);
}
