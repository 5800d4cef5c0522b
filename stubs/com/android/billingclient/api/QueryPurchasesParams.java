/*
 * Stand-in for com.android.billingclient.api.QueryPurchasesParams of Google Play Billing,
 * part of the small replacement the app builds against instead of the Play Billing library
 * (see BillingClient): which product type queryPurchasesAsync looks at ("inapp" or "subs").
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String getProductType() {
        return productType;
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("product type must be set");
            }
            return new QueryPurchasesParams(productType);
        }
    }
}
