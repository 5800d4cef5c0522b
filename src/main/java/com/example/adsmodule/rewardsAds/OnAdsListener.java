/*
 * Result callback for a rewarded ad attempt: a failure message, or success.
 */
package com.example.adsmodule.rewardsAds;

public interface OnAdsListener {
    void onAdsFailed(String message);
    void onAdsShown();
}
