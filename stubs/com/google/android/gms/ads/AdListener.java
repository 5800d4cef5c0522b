/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. No ad is ever served:
 * every load answers, on the main thread, that no ad is available.
 */
package com.google.android.gms.ads;

/** Banner and native-loader events. Every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }
}
