package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation;

import app.iap.activity.IapActivityInjector;

/**
 * Entry point the activity component implements to inject IapBillingActivity.
 */
public interface IapBillingActivity_GeneratedInjector extends IapActivityInjector {
}
