package com.zaltefen.cash.counter.free;

import android.app.Activity;

/**
 * Base of the older root-package screens: the ads library's screen base with the names these
 * screens call, each passed to the ads library's own member.
 */
public class BaseActivity extends com.example.adsmodule.activity.BaseActivity {

    public String tag = TAG;

    /**
     * The screen itself, as the context the helpers take.
     */
    public Activity getAppContext() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    /**
     * Starts the banner in the given ad area.
     */
    public void loadAd(int adLayoutId) {
        startLoadAdd(adLayoutId);
    }

    public void loadBanner(int adLayoutId) {
        startLoadAdd(adLayoutId);
    }

    /**
     * Counts the click towards the next interstitial.
     */
    public void trackButtonClick() {
        processAd();
    }

    /**
     * Restarts the banner's hide and show cycle.
     */
    public void dismissPopups() {
        rotateAd();
    }

    /**
     * Shows an interstitial when one is due; the listener runs once it is closed, or at once when
     * none is shown.
     */
    public void showInterstitial(Activity activity, AdCompletionListener listener) {
        processDirectAd(activity, listener::onAdCompleted);
    }
}
