package com.zaltefen.cash.counter.free.activity

import android.os.Bundle
import android.widget.Toast
import com.zaltefen.cash.counter.free.utils.InAppPurchaseClass
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication
import com.example.adsmodule.utils.Constant
import constants.PrefKeys
import databinding.InAppPurchaseBinding
import u0.g_2
import callbacks.GstSettingCallback

class InAppPurchaseActivity : LocalBaseActivity() {
    private lateinit var inAppPurchaseClass: InAppPurchaseClass
    private val viewBinding: InAppPurchaseBinding by lazy { InAppPurchaseBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        inAppPurchaseClass = InAppPurchaseClass(this, object : GstSettingCallback {
            override fun onPositiveClick() {
                viewBinding.tvPurchase.text = inAppPurchaseClass.positiveBtnText
                viewBinding.tvPurchase.setOnClickListener {
                    if (viewBinding.tvPurchase.text.toString() == "Restore") {
                        SingleToast.makeText(
                            this@InAppPurchaseActivity, "Purchase restored successfully",
                            Toast.LENGTH_SHORT
                        ).show()

                        AdsApplication.preferencesClass.setPref(PrefKeys.IS_PURCHASED, true)
                        AdsApplication.preferencesClass.setPref(Constant.DISABLE_AD, true)
                        MainActivity.mainActivity?.hideAds()
                        CashCounterActivity.cashCounterActivity?.run {
                            hideAds()
                            manageHeight()
                        }
                    } else {
                        if (inAppPurchaseClass.billingClient != null && inAppPurchaseClass.productDetailsList != null) {
                            if (inAppPurchaseClass.productDetailsList.size != 0) {
                                val productDetailsList =
                                    g_2.f(
                                        y.d_2.b_2.a()
                                            .b(inAppPurchaseClass.productDetailsList[0])
                                            .a()
                                    )
                                val billingFlowParams = y.d_2.a().b(productDetailsList).a()
                                inAppPurchaseClass.billingClient.a(
                                    this@InAppPurchaseActivity, billingFlowParams
                                )
                            }
                            // The billing flow keeps this screen open
                            return@setOnClickListener
                        }
                    }

                    finish()
                }
            }

            override fun onNegativeClick() {

            }

        })
    }
}
