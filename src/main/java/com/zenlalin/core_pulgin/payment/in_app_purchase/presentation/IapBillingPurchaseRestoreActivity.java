package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation;

import app.iap.activity.IapBillingRestoreActivityBase;

/**
 * The screen that restores an earlier purchase; it is injected through the activity component.
 */
public class IapBillingPurchaseRestoreActivity extends IapBillingRestoreActivityBase {
}
