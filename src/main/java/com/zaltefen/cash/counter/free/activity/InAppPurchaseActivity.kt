/*
 * Drives a purchase screen with one button, tvPurchase, that either restores a purchase or starts
 * a Google Play billing flow for a product. InAppPurchaseClass gets this activity and a callback.
 * The button gets its label and its click listener only when InAppPurchaseClass calls
 * onPositiveClick. The label it sets decides which path a click takes. The restore path writes two
 * ad flags into AdsApplication.preferencesClass and hides ads on any open MainActivity or
 * CashCounterActivity.
 */
package com.zaltefen.cash.counter.free.activity

import android.os.Bundle
import android.widget.Toast
import com.zaltefen.cash.counter.free.utils.InAppPurchaseClass
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication
import com.example.adsmodule.utils.Constant
import com.zaltefen.cash.counter.free.R
import databinding.InAppPurchaseBinding
import com.android.billingclient.api.BillingFlowParams
import com.google.common.collect.ImmutableList
import callback.GstSettingCallback

class InAppPurchaseActivity : LocalBaseActivity() {
    /**
     * Assigned in onCreate before the callback can fire, and read from inside the callback for the
     * label, the billing client and the product list.
     */
    private lateinit var inAppPurchaseClass: InAppPurchaseClass
    private val viewBinding: InAppPurchaseBinding by lazy { InAppPurchaseBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        inAppPurchaseClass = InAppPurchaseClass(this, object : GstSettingCallback {
            override fun onPositiveClick() {
                viewBinding.tvPurchase.text = inAppPurchaseClass.positiveBtnText
                viewBinding.tvPurchase.setOnClickListener {
                    // Only the exact label "Restore" takes the restore path; any other label is
                    // treated as a purchase.
                    if (viewBinding.tvPurchase.text.toString() == "Restore") {
                        SingleToast.makeText(
                            this@InAppPurchaseActivity, "Purchase restored successfully",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Both flags are set before the open screens are told to hide ads. The
                        // static screen references can be null, in which case that screen is
                        // skipped.
                        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true)
                        AdsApplication.preferencesClass.setPref(Constant.DISABLE_AD, true)
                        MainActivity.mainActivity?.hideAds()
                        CashCounterActivity.cashCounterActivity?.run {
                            hideAds()
                            manageHeight()
                        }
                    } else {
                        // If either billing object is null, control falls through to finish(), so
                        // the screen closes with nothing bought. An empty product list launches
                        // nothing but still returns, leaving the screen open.
                        if (inAppPurchaseClass.billingClient != null && inAppPurchaseClass.productDetailsList != null) {
                            if (inAppPurchaseClass.productDetailsList.size != 0) {
                                val productDetailsList =
                                    ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(inAppPurchaseClass.productDetailsList[0])
                                            .build()
                                    )
                                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsList).build()
                                // Only the first entry of productDetailsList is offered in the
                                // flow.
                                inAppPurchaseClass.billingClient.launchBillingFlow(
                                    this@InAppPurchaseActivity, billingFlowParams
                                )
                            }
                            // The billing flow keeps this screen open
                            return@setOnClickListener
                        }
                    }

                    // Reached after a restore, or when the billing client or product list was
                    // null.
                    finish()
                }
            }

            override fun onNegativeClick() {

            }

        })
    }
}
