package com.zaltefen.cash.counter.free;

/**
 * Called when an interstitial flow ends, whether or not an ad was shown.
 */
public interface AdCompletionListener {
    void onAdCompleted();
}
