/*
 * Sets up process-wide state once per launch: a static self reference, the preferences object that
 * PdfReportHelper reads, and the cache, all before any activity is created.
 */
package com.zaltefen.cash.counter.free;

import com.zaltefen.cash.counter.free.utils.FlutterSharedPreferencesClass;
import com.example.adsmodule.AdsApplication;

import app.ui.PdfReportHelper;
import cache.CacheManager;

public class MyApplication extends AdsApplication {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PdfReportHelper.preferences = new FlutterSharedPreferencesClass(this);
        CacheManager.init(this);
    }
}
