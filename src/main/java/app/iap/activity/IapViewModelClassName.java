/*
 * Supplies the fully qualified class name of the billing view model.
 */
package app.iap.activity;

public final class IapViewModelClassName {
    public static String viewModelClassName() {
        return "com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingViewModel";
    }
}
