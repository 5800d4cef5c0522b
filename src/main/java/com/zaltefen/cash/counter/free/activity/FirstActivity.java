/*
 * Splash screen that styles its window, copies a recorded remove-ads purchase into the ads
 * module's preferences, then hands off to the ads module's open-ad flow with MainActivity as the
 * next screen.
 */
package com.zaltefen.cash.counter.free.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.activity.SplashActivity;
import com.example.adsmodule.utils.Constant;

import app.ui.PdfReportHelper;

import com.zaltefen.cash.counter.free.R;

public class FirstActivity extends SplashActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.window_background));
        // Alpha is zero, so the status bar is fully transparent and the window background drawable
        // shows through it.
        getWindow().setStatusBarColor(Color.parseColor("#00000000"));
        setContentView(R.layout.activity_first);
        // A non-empty purchase string counts as owned; an empty one leaves both ad flags as the
        // ads module last stored them.
        if (!PdfReportHelper.preferences.getPurchasedRemoveAds().isEmpty()) {
            AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
            AdsApplication.preferencesClass.setPref(Constant.DISABLE_AD, false);
        }
        loadOpenAds(MainActivity.class);
    }
}
