/*
 * Stand-in for com.android.billingclient.api.ProductDetailsResponseListener of Google Play Billing,
 * part of the small replacement the app builds against instead of the Play Billing library
 * (see BillingClient): receives the products asked for with queryProductDetailsAsync.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
