/*
 * Stand-in for com.android.billingclient.api.ProductDetails of Google Play Billing,
 * part of the small replacement the app builds against instead of the Play Billing library
 * (see BillingClient): one product offered for sale, as BillingClient.queryProductDetailsAsync
 * describes it. Only BillingClient creates these.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final String title;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType, String name, String title,
                   OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.title = title;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /** The product's own name, e.g. "Remove ads". */
    public String getName() {
        return name;
    }

    /** The name followed by the app's name in brackets, e.g. "Remove ads (Cash Counter)". */
    public String getTitle() {
        return title;
    }

    /** The price offer of a one-time ("inapp") product; null for other product types. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType
                + ", title=" + title + ", oneTimePurchaseOfferDetails=" + oneTimePurchaseOfferDetails + "}";
    }

    /** Price of a one-time purchase: amount in micros (1/1,000,000 of the currency unit) and currency. */
    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode, String formattedPrice) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.formattedPrice = formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        /** The price written for the user's locale, e.g. "$0.99". */
        public String getFormattedPrice() {
            return formattedPrice;
        }

        @Override
        public String toString() {
            return formattedPrice + " (" + priceAmountMicros + " micros " + priceCurrencyCode + ")";
        }
    }
}
