/*
 * Shows the page at ChangeConstants.privacyUrl in a WebView with a progress indicator. Links the
 * page opens load in the same WebView. Both the on-screen back arrow and system back go through
 * one dispatcher callback, which runs the ad helpers before the activity closes.
 */
package com.zaltefen.cash.counter.free.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import app.ui.setOnSafeClickListener
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.example.adsmodule.utils.ChangeConstants
import databinding.PrivacyPolicyBinding

class PrivacyPolicy : LocalBaseActivity() {
    val viewBinding: PrivacyPolicyBinding by lazy { PrivacyPolicyBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Routed through the dispatcher so the arrow takes the same ad path as the system back
        // key.
        viewBinding.ivBack.setOnSafeClickListener { onBackPressedDispatcher.onBackPressed() }
        setProgress(true)

        viewBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = object : WebViewClient() {
                // Returning true after loading the URL here keeps every followed link inside this
                // WebView, and the progress indicator is shown again for it.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    setProgress(true)
                    view.loadUrl(url)
                    return true
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // The indicator is hidden only when the view reports full progress; a finish
                    // callback at lower progress leaves it shown.
                    if (view.progress == 100) {
                        setProgress(false)
                    }
                }
            }
            loadUrl(ChangeConstants.privacyUrl)
        }

        // The activity finishes only when processDirectAd invokes its lambda; processAd and
        // rotateAd run first on every back press.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                processAd()
                rotateAd()
                processDirectAd(getActivity()) {
                    getActivity().finish()
                }
            }

        })
    }
}
