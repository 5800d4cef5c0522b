/*
 * Stand-in for com.android.billingclient.api.BillingClient of Google Play Billing.
 * The app's remove-ads purchase code (utils/InAppPurchaseClass.java, activity/InAppPurchaseActivity.kt)
 * is built against this small replacement instead of the Play Billing library, so it builds and runs
 * without the Play Store and without a Play Console product. It answers unpaid:
 *   - startConnection always succeeds (OK);
 *   - queryProductDetailsAsync offers every product asked for, a one-time ("inapp") product at
 *     US$0.99 (the stand-in's own price);
 *   - queryPurchasesAsync finds nothing owned;
 *   - launchBillingFlow starts (OK) and the flow then ends unpaid: the PurchasesUpdatedListener is
 *     told USER_CANCELED with no purchases.
 * Every listener is called later on the main thread (posted to the main looper), never inside the
 * call that was given it. Before the connection is set up, queries and flows answer SERVICE_DISCONNECTED.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class BillingClient {
    /** Response codes of BillingResult.getResponseCode. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private static final String PRODUCT_TYPE_INAPP = "inapp";
    /** The price the stand-in puts on a one-time product. */
    private static final long OFFER_PRICE_MICROS = 990_000L;
    private static final String OFFER_CURRENCY = "USD";

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        final BillingResult billingResult;
        final List<ProductDetails> details = new ArrayList<>();
        if (!connected) {
            billingResult = result(BillingResponseCode.SERVICE_DISCONNECTED, "billing is not connected");
        } else {
            billingResult = result(BillingResponseCode.OK, "");
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(offer(product));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(billingResult, details);
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult billingResult = connected
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "billing is not connected");
        // Nothing is ever owned, whatever the product type.
        final List<Purchase> owned = new ArrayList<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(billingResult, owned);
            }
        });
    }

    /**
     * Starts a purchase flow for the given products. The returned result says whether it started;
     * how it ended goes to the PurchasesUpdatedListener: here always USER_CANCELED, no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "billing is not connected");
        }
        if (activity == null || params.getProductDetailsParamsList().isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "an activity and at least one product are needed");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "the purchase flow ended unpaid"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    private ProductDetails offer(QueryProductDetailsParams.Product product) {
        String name = nameOf(product.getProductId());
        String title = name + " (" + appLabel() + ")";
        ProductDetails.OneTimePurchaseOfferDetails oneTime = null;
        if (PRODUCT_TYPE_INAPP.equals(product.getProductType())) {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
            format.setCurrency(Currency.getInstance(OFFER_CURRENCY));
            String formattedPrice = format.format(OFFER_PRICE_MICROS / 1_000_000.0);
            oneTime = new ProductDetails.OneTimePurchaseOfferDetails(OFFER_PRICE_MICROS, OFFER_CURRENCY, formattedPrice);
        }
        return new ProductDetails(product.getProductId(), product.getProductType(), name, title, oneTime);
    }

    /** "com.example.app.remove_ads" gives "Remove ads". */
    private static String nameOf(String productId) {
        String last = productId.substring(productId.lastIndexOf('.') + 1).replace('_', ' ').trim();
        if (last.isEmpty()) {
            return productId;
        }
        return Character.toUpperCase(last.charAt(0)) + last.substring(1);
    }

    private String appLabel() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted; the stand-in never produces a pending purchase. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("a context is needed");
            }
            if (listener == null) {
                throw new IllegalArgumentException("a PurchasesUpdatedListener is needed");
            }
            Context app = context.getApplicationContext();
            return new BillingClient(app != null ? app : context, listener);
        }
    }
}
