/*
 * Connects to Google Play Billing for one remove-ads in-app product, asks for its details and for
 * owned in-app purchases, and then calls the callback's onPositiveClick on the UI thread. Before
 * that call it stores the billing client, the product details and a "Purchase" or "Restore" label
 * on the instance, so callers must wait for onPositiveClick before using them. Purchase results
 * come back through the updated listener. A completed purchase of the product sets the ad-disable
 * preferences, hides ads on whichever of the two static activity instances exist, and shows a
 * success dialog. A user cancellation shows a failure dialog, and any other code shows a toast.
 */
package com.zaltefen.cash.counter.free.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltefen.cash.counter.free.activity.CashCounterActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.utils.Constant;

import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import callback.GstSettingCallback;
import com.google.common.collect.ImmutableList;

import com.zaltefen.cash.counter.free.R;

public class InAppPurchaseClass {
    public Activity context;
    /**
     * Default label, used until the purchase query replaces it with "Purchase" or "Restore".
     */
    public String positiveBtnText = "Purchase";
    public GstSettingCallback dialogItemClick;
    public BillingClient billingClient;
    public List<ProductDetails> productDetailsList;
    /**
     * Static, so a dialog that is already showing from any instance blocks a second copy.
     */
    public static Dialog purchaseFailedDialog;
    public static Dialog purchaseSucessDialog;
    /**
     * The single product ID that is queried for details and matched in incoming purchases.
     */
    String productId = "com.zaltefen.cash.counter.free.remove_ads";



    public InAppPurchaseClass(Activity context, GstSettingCallback dialogItemClick) {
        this.context = context;
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                Log.d("TAG_check_purchase", "onPurchasesUpdated: " + billingResult);
                Log.d("TAG_check_purchase", "onPurchasesUpdated: " + purchases);
                // Billing callbacks may arrive off the main thread, so preference, ad and dialog
                // work is posted to the activity's UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (billingResult.getResponseCode() == 0 && purchases != null) {  // 0: purchase succeeded
                            // An OK result alone grants nothing: a list holding only a PENDING
                            // purchase of this product returns here, and no preference changes.
                            if (!containsCompletedPurchase(purchases)) {
                                return;
                            }
                            AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
                            AdsApplication.preferencesClass.setPref(Constant.DISABLE_AD, true);

                            // These static references are null when the activity is not alive, so
                            // each is checked before its ads are hidden.
                            if (MainActivity.mainActivity != null) {
                                Log.d("ADS_PURCHASED", "REMOVED_ADS_CALLED mainActivity");
                                MainActivity.mainActivity.hideAds();
                            }
                            if (CashCounterActivity.cashCounterActivity != null) {
                                Log.d("ADS_PURCHASED", "REMOVED_ADS_CALLED cashCounterActivity");
                                CashCounterActivity.cashCounterActivity.hideAds();
                                CashCounterActivity.cashCounterActivity.manageHeight();
                            }
                            showPurchaseSuccessDialog();
                            return;
                        }else if (billingResult.getResponseCode() == 1) {  // 1: cancelled by the user
                            // A cancellation stores false for the purchased flag but leaves
                            // Constant.DISABLE_AD untouched.
                            AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, false);
                            showPurchaseFailedDialog();
                        } else {
                            // SingleToast cancels any toast already on screen, so repeated
                            // failures do not stack messages.
                            SingleToast.makeText(context, "Encountered a purchase failure; please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }


        };

        BillingClient billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)  // Set listener
                .enablePendingPurchases()                               // Enable pending purchases
                .build();          // Build billing client

        // Establish connection to billing service
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup does not return 0, nothing further happens and onPositiveClick is never
                // called.
                if (billingResult.getResponseCode() == 0) {
                    // Query for available products
                    List<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productId)
                                    .setProductType("inapp")
                                    .build()
                    );

                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

                    // Whatever the details result, purchases are queried next, so details and
                    // purchase state reach the callback together.
                    billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails) {




                            billingClient.queryPurchasesAsync(
                                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                                    new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                            Log.d("TAG_check_purchase", "onQueryPurchasesResponse: " + billingResult);
                                            Log.d("TAG_check_purchase", "onQueryPurchasesResponse: " + list);

                                            // Any owned in-app purchase, of any product, gives
                                            // "Restore": one entry in the list gives "Restore" and
                                            // an empty list gives "Purchase".
                                            String btnName = list.isEmpty() ? "Purchase" : "Restore";
                                            AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, false);
                                            // Field writes and the callback run on the UI thread,
                                            // so the callback sees the label and client already
                                            // set.
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    positiveBtnText = btnName;
                                                    Log.d("TAG_check_purchase", "onQueryPurchasesResponse: " + positiveBtnText);
                                                    InAppPurchaseClass.this.billingClient = billingClient;
                                                    InAppPurchaseClass.this.productDetailsList = productDetails;
                                                    dialogItemClick.onPositiveClick();
                                                }
                                            });


                                        }
                                    }
                            );
                        }
                    });

                }
            }

            // A dropped connection is ignored here, and no reconnect attempt is made.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });



    }

    /**
     * Returns true on the first non-null purchase that is in PURCHASED state and lists productId.
     * For example, [null, PENDING remove_ads, PURCHASED remove_ads] is true at the third entry,
     * and an empty list is false.
     */
    private boolean containsCompletedPurchase(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase != null
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh failure dialog each time unless one is already visible, and shows it only
     * while the activity is neither finishing nor destroyed.
     */
    private void showPurchaseFailedDialog() {
        if (purchaseFailedDialog != null && purchaseFailedDialog.isShowing()) {
            return;
        }
        purchaseFailedDialog = new Dialog(context);
        // 1 is Window.FEATURE_NO_TITLE, and the transparent ColorDrawable lets the layout's own
        // background show.
        purchaseFailedDialog.requestWindowFeature(1);
        purchaseFailedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        purchaseFailedDialog.setContentView(R.layout.dialog_purchase_failed);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        purchaseFailedDialog.getWindow().setLayout(-1, -2);
        purchaseFailedDialog.setCancelable(true);

        TextView okBtn = purchaseFailedDialog.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseFailedDialog.dismiss();
            }
        });
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            purchaseFailedDialog.show();
        }

    }

    /**
     * Same setup as the failure dialog, but its OK button also closes the activity passed to the
     * constructor.
     */
    private void showPurchaseSuccessDialog() {
        if (purchaseSucessDialog != null && purchaseSucessDialog.isShowing()) {
            return;
        }
        purchaseSucessDialog = new Dialog(context);
        purchaseSucessDialog.requestWindowFeature(1);
        purchaseSucessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        purchaseSucessDialog.setContentView(R.layout.dialog_purchase_success);
        purchaseSucessDialog.getWindow().setLayout(-1, -2);
        purchaseSucessDialog.setCancelable(true);

        TextView okBtn = purchaseSucessDialog.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseSucessDialog.dismiss();
                // Closes the screen that launched the purchase once the user acknowledges success.
                context.finish();
            }
        });
        purchaseSucessDialog.show();
    }

}
