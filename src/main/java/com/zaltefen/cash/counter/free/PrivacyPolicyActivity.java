/*
 * Shows the privacy policy page from ChangeConstants.privacyUrl in a WebView with JavaScript,
 * built-in zoom and wide-viewport overview scaling turned on. A spinner stays visible while a page
 * loads. The WebViewClient keeps followed links inside this same WebView, shows the spinner again
 * for each one, and hides it when a page finishes.
 */
package com.zaltefen.cash.counter.free;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.adsmodule.utils.ChangeConstants;

public class PrivacyPolicyActivity extends BaseActivity {

    ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        WebView webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // Swaps the default spinner graphic for the app's circular drawable before it is shown.
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        progressBar.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(ChangeConstants.privacyUrl);
    }
}
