/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of Google Play Billing,
 * part of the small replacement the app builds against instead of the Play Billing library
 * (see BillingClient): told how a purchase flow started with launchBillingFlow ended.
 * purchases is null when the flow ended without a purchase.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
