/*
 * Offers a reward for watching a rewarded interstitial ad. showRewardDialog asks the user in a
 * custom dialog, and its positive button calls clickOnPositiveButton. That method shows the
 * activity's progress dialog and loads an ad, and a successful load goes straight to
 * showRewardedVideo. Consent is gathered at construction through RewardAdManager, and loading is
 * refused until the manager reports that ads can be requested. The loaded ad, the reward flag and
 * the confirmation dialog are fields shared by these steps and the SDK callbacks. The caller's
 * OnAdsListener hears onAdsShown only after a reward was earned, and onAdsFailed for every refusal
 * or SDK error.
 */
package com.example.adsmodule.rewardsAds;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.adsmodule.R;
import com.example.adsmodule.activity.BaseActivity;
import com.example.adsmodule.utils.ChangeConstants;
import com.example.adsmodule.utils.Debug;
import com.example.adsmodule.utils.OnClickRepeatedListener;
import com.example.adsmodule.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import com.google.android.ump.FormError;

@SuppressLint("SetTextI18n")
public class RewardsInterstitialAdsUtils {

    private static final String TAG = "MainActivity";
    /**
     * Holds the ad between load and show. It is cleared after dismissal or a failed show, so each
     * loaded ad is shown at most once and the next request loads a new one.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Confirmation dialog built by showRewardDialog. clickOnPositiveButton dismisses it, so that
     * method expects this field to be already set.
     */
    Dialog dialogSpinner;
    private final BaseActivity activity;
    private RewardAdManager rewardAdManager;
    /**
     * True while a load request is outstanding; set back to false when the load succeeds or fails.
     */
    boolean isLoadingAds;
    /**
     * Set by the reward callback during the show, then read and reset when the ad is dismissed; it
     * decides whether the caller hears onAdsShown.
     */
    boolean rewardEarned = false;

    /**
     * Creates the activity's progress dialog only if the activity has none yet, so an existing one
     * is reused; then starts consent gathering.
     */
    public RewardsInterstitialAdsUtils(BaseActivity activity) {
        this.activity = activity;
        if (activity.progressDialog == null)
            activity.progressDialog = activity.initProgressDialog();
        initializeRewardsAdsManager();
    }

    private void initializeRewardsAdsManager() {
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        rewardAdManager = RewardAdManager.getInstance(activity);
        // The callback runs when gathering ends, with or without an error. An error is only
        // logged, and when privacy options are required the options menu is invalidated so the
        // activity rebuilds it.
        rewardAdManager.gatherConsent(
                activity,
                (FormError consentError) -> {
                    if (consentError != null) {
                        Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }
                    if (rewardAdManager.isPrivacyOptionsRequired()) {
                        activity.invalidateOptionsMenu();
                    }
                });
    }

    private void loadRewardedInterstitialAd(OnAdsListener onAdsListener) {
        // The same internet message is reported for any of the three blocking checks, and no load
        // is attempted.
        if (Utils.IsAccountDisabled(activity) || Utils.IsAdViewDisabled(activity) || !Utils.isInternetConnected(activity)) {
            onAdsListener.onAdsFailed("Check your internet connection");
            return;
        }

        // A cached ad is shown directly; otherwise one is loaded on demand and shown as soon as it
        // arrives.
        if (rewardedInterstitialAd == null) {
            if (rewardAdManager == null) {
                onAdsListener.onAdsFailed("rewardAdManager is null.");
                // Reports failure for this attempt and restarts consent gathering; this call still
                // returns without loading.
                initializeRewardsAdsManager();
                return;
            }
            if (!rewardAdManager.canRequestAds()) {
                onAdsListener.onAdsFailed("ads can't be requested at a movement.");
                return;
            }
            isLoadingAds = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(activity, ChangeConstants.addUnitRewardInterstitialId, adRequest,
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                            Debug.d(TAG, "onAdLoaded");
                            rewardedInterstitialAd = ad;
                            isLoadingAds = false;
                            // Because the ad is shown from the load callback, the user sees it
                            // right after the tap that started the load, with no separate show
                            // step.
                            showRewardedVideo(onAdsListener);
                            Debug.showToast(activity, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Debug.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                            // Clearing the reference on failure makes the next call attempt a
                            // fresh load.
                            rewardedInterstitialAd = null;
                            isLoadingAds = false;
                            Debug.showToast(activity, "onAdFailedToLoad");
                            onAdsListener.onAdsFailed(loadAdError.getMessage());
                        }
                    });
        } else {
            showRewardedVideo(onAdsListener);
        }

    }

    private void showRewardedVideo(OnAdsListener onAdsListener) {
        // The progress dialog opened by clickOnPositiveButton is closed before the full-screen ad
        // appears. Exceptions from dismissing it are ignored.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception ignore) {

        }
        // Covers both the cached-ad path and the just-loaded path.
        if (rewardedInterstitialAd == null) {
            onAdsListener.onAdsFailed("rewardedAd is null.");
            Debug.d(TAG, "The rewarded interstitial ad wasn't ready yet.");
            return;
        }


        // Callbacks are attached before show() so the dismissal and failure events of this show
        // reach the caller's listener.
        rewardedInterstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Nulling here makes every dismissed ad single-use. If the user closes the
                        // ad before earning the reward, neither listener method is called.
                        rewardedInterstitialAd = null;
                        Debug.d(TAG, "onAdDismissedFullScreenContent");
                        Debug.showToast(activity, "onAdDismissedFullScreenContent");
                        if (rewardEarned) {
                            rewardEarned = false;
                            onAdsListener.onAdsShown();
                        }
                    }

                    /** Called when fullscreen content failed to show. */
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Debug.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        rewardedInterstitialAd = null;
                        Debug.showToast(activity, "onAdFailedToShowFullScreenContent");
                        onAdsListener.onAdsFailed(adError.getMessage());
                    }

                    /** Called when fullscreen content is shown. */
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Debug.d(TAG, "onAdShowedFullScreenContent");
                        Debug.showToast(activity, "onAdShowedFullScreenContent");
                    }
                });


        // The reward listener only sets a flag; the caller is notified later from
        // onAdDismissedFullScreenContent, once the ad has closed.
        rewardedInterstitialAd.show(
                activity,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        Debug.d(TAG, "The user earned the reward.");
                        rewardEarned = true;
                    }
                });
    }

    /**
     * Shows the progress dialog, starts the load and closes the confirmation dialog at once,
     * without waiting for the load. The listener is wrapped so the progress dialog is dismissed
     * before the caller hears of a failure.
     */
    public void clickOnPositiveButton(OnAdsListener onAdsListener) {

        try {
            activity.progressDialog.show();
        } catch (Exception ignore) {

        }

        loadRewardedInterstitialAd(new OnAdsListener() {
            @Override
            public void onAdsFailed(String errorMsg) {
                try {
                    activity.progressDialog.dismiss();
                } catch (Exception ignore) {

                }
                onAdsListener.onAdsFailed(errorMsg);
            }

            @Override
            public void onAdsShown() {
                onAdsListener.onAdsShown();
            }
        });

        dialogSpinner.dismiss();
    }

    /**
     * Returns with no callback when Utils.checkForAdLoad is false. A blocked account, ad view or
     * connection is reported through onAdsFailed instead of showing the dialog.
     */
    public void showRewardDialog(OnDialogButtonClick onDialogButtonClick, OnAdsListener onAdsListener) {
        if (!Utils.checkForAdLoad(activity)) return;
        if (Utils.IsAccountDisabled(activity) || Utils.IsAdViewDisabled(activity) || !Utils.isInternetConnected(activity)) {
            String error;
            // Message priority: a missing connection wins over disabled ad views, which win over a
            // disabled account.
            if (!Utils.isInternetConnected(activity)) {
                error = "Check your internet connection";

            } else if (Utils.IsAdViewDisabled(activity)) {
                error = "Ad views are disabled";
            } else if (Utils.IsAccountDisabled(activity)) {
                error = "Account is disabled";
            } else if (Utils.checkForAdLoad(activity)) {
                return;
            } else {
                error = "Show after days count not complete";
            }
            onAdsListener.onAdsFailed(error);
            return;
        }
        // Returns while a previous dialog is still showing, so repeated calls never stack a second
        // dialog.
        if (dialogSpinner != null && dialogSpinner.isShowing()) return;
        dialogSpinner = new Dialog(activity);
        dialogSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialogSpinner.getWindow();
        // All setup and show() happen only when the dialog has a window; without one, no dialog
        // appears and no callback is made.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.copyFrom(window.getAttributes());
            window.setAttributes(lp);
            // Not cancelable, so back presses and outside taps don't close it; only the two
            // buttons do.
            dialogSpinner.setCancelable(false);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.rewards_dialog, null);
            ConstraintLayout positiveButton = dialogView.findViewById(R.id.txt_save);
            ConstraintLayout negativeButton = dialogView.findViewById(R.id.txt_exit);
            TextView tvTitleText = dialogView.findViewById(R.id.tvTitleText);
            TextView tvSubText = dialogView.findViewById(R.id.tvSubText);
            TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
            TextView tvAllow = dialogView.findViewById(R.id.tvAllow);
            tvTitleText.setText("Remove Watermark");
            tvSubText.setText("You will need to watch the full ad to remove watermark.");
            tvAllow.setText("Watch Now");
            tvCancel.setText("Cancel");
            negativeButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.gray_color));
            positiveButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.themeColor));


            // The ad flow starts before onPositiveClick is called, so the caller's hook runs after
            // the progress dialog was requested and the load is under way.
            positiveButton.setOnClickListener(new OnClickRepeatedListener(view -> {
                clickOnPositiveButton(onAdsListener);
                onDialogButtonClick.onPositiveClick();
            }));
            negativeButton.setOnClickListener(new OnClickRepeatedListener(view -> {
                dialogSpinner.dismiss();
                onDialogButtonClick.onNegativeClick();
            }));


            dialogSpinner.setContentView(dialogView);

            dialogSpinner.show();
        }
    }


}
