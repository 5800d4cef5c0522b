package com.zaltefen.cash.counter.free.utils;

import android.content.Context;

import com.example.adsmodule.utils.AddUtils;

/**
 * Ad helpers of the older screens.
 */
public class AdUtils {

    /**
     * Drops the app-wide banner, so the next screen requests a new one.
     */
    public static void resetAdView(Context context) {
        AddUtils.addDestory(context);
    }
}
