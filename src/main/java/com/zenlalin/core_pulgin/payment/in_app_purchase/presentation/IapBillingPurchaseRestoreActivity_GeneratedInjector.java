package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation;

import app.iap.activity.IapRestoreActivityInjector;

/**
 * Entry point the activity component implements to inject IapBillingPurchaseRestoreActivity.
 */
public interface IapBillingPurchaseRestoreActivity_GeneratedInjector extends IapRestoreActivityInjector {
}
