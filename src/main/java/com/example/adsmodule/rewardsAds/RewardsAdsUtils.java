/*
 * Runs a rewarded ad flow for a BaseActivity. showRewardDialog checks connectivity and the ad-view
 * and account switches, then shows a two-button dialog. Its positive button calls loadRewardedAd,
 * which hands the ad to showRewardedVideo once it loads, or at once if one is already held.
 * Consent gathering starts when the object is built, and loading is refused until RewardAdManager
 * reports that ads can be requested. The caller hears onAdsShown only after the ad closes with a
 * reward earned, and each ad object is cleared after one use.
 */
package com.example.adsmodule.rewardsAds;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

@SuppressLint("SetTextI18n")
public class RewardsAdsUtils {

    private static final String TAG = "RewardsAdsUtils";
    private final BaseActivity activity;
    /**
     * A null value means the next request must load a fresh ad.
     */
    private RewardedAd rewardedAd;
    boolean isLoading;
    /**
     * Kept so that a second showRewardDialog call while this dialog is visible does nothing.
     */
    Dialog dialogSpinner;
    /**
     * Stays null if the device was offline at construction; loadRewardedAd retries the setup in
     * that case.
     */
    private RewardAdManager rewardAdManager ;

    /**
     * Set by the reward callback during a show, then read and reset on dismissal, so it covers
     * exactly one show.
     */
    boolean rewardEarned = false;

    public RewardsAdsUtils(BaseActivity baseActivity) {
        activity = baseActivity;
        // The activity's progress dialog is created lazily and shared; later code shows and
        // dismisses it inside try blocks.
        if (activity.progressDialog==null){
            activity.progressDialog=activity.initProgressDialog();
        }
        initializeRewardsAdsManager();
    }

    private void initializeRewardsAdsManager() {
        // Offline, neither the manager nor consent gathering starts, so rewardAdManager remains
        // null.
        if (!Utils.isInternetConnected(activity)){
            return;
        }
        rewardAdManager=RewardAdManager.getInstance(activity);
        rewardAdManager.gatherConsent(activity, error -> {
            if (error != null) {
                Log.w(TAG, String.format("%s: %s", error.getErrorCode(), error.getMessage()));
            }
            // After consent finishes, the options menu is rebuilt only when privacy options are
            // required.
            if (rewardAdManager.isPrivacyOptionsRequired()) {
                // Regenerate the options menu.
                activity.invalidateOptionsMenu();
            }
        });
    }


    private void loadRewardedAd(OnAdsListener onAdsListener) {
        if (!Utils.isInternetConnected(activity)){
            onAdsListener.onAdsFailed("Check your internet connection");
            return;
        }

        if (rewardedAd == null) {
            // Reports failure and starts initialisation but does not retry the load; the user must
            // press again once consent has completed.
            if (rewardAdManager==null){
                onAdsListener.onAdsFailed("rewardAdManager is null.");
                initializeRewardsAdsManager();
                return;
            }
            // canRequestAds stays false until the consent state allows ads, so loading is refused
            // until then.
            if (!rewardAdManager.canRequestAds()) {
                onAdsListener.onAdsFailed("ads can't be requested at a movement.");
                return;
            }
            isLoading = true;
            Utils.showRewardToast(activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.d(TAG, "loadRewardedAd: "+ ChangeConstants.addUnitRewardId);
            // onAdLoaded caches the ad and shows it immediately, so loading and showing form one
            // step for the caller.
            RewardedAd.load(activity, ChangeConstants.addUnitRewardId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    Debug.d(TAG,"onAdLoaded");
                    rewardedAd = ad;
                    isLoading = false;
                    showRewardedVideo(onAdsListener);
                    Debug.showToast(activity,"onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Debug.d(TAG,"onAdFailedToLoad: " + loadAdError.getMessage());
                    rewardedAd = null;
                    isLoading = false;
                    Debug.showToast(activity,"onAdFailedToLoad");
                    onAdsListener.onAdsFailed(loadAdError.getMessage());
                }
            });
        } else {
            // An ad still held from an earlier load is shown without sending a new request.
            showRewardedVideo(onAdsListener);
        }
    }

    private void showRewardedVideo(OnAdsListener onAdsListener) {
        try {
            // The progress dialog is closed before either outcome, whether or not an ad is ready;
            // any exception from dismiss is swallowed.
            activity.progressDialog.dismiss();
        }catch (Exception ignore){}
        if (rewardedAd == null) {
            onAdsListener.onAdsFailed("rewardedAd is null." );
            Debug.d(TAG,"The rewarded interstitial ad wasn't ready yet.");
            return;
        }

        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A shown ad cannot be reused, so it is cleared and the next request loads
                        // a new one.
                        rewardedAd = null;
                        Debug.d(TAG,"onAdDismissedFullScreenContent");
                        Debug.showToast(activity,"onAdDismissedFullScreenContent");
                        // Success is reported only when the reward was earned before dismissal.
                        // Closing early produces neither onAdsShown nor onAdsFailed.
                        if (rewardEarned) {
                            rewardEarned = false;
                            onAdsListener.onAdsShown();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Debug.d(TAG,"onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        // Clears the ad and tells the listener of the failure.
                        rewardedAd = null;
                        Debug.showToast(activity,"onAdFailedToShowFullScreenContent");
                        onAdsListener.onAdsFailed(adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Debug.d(TAG,"onAdShowedFullScreenContent");
                        Debug.showToast(activity,"onAdShowedFullScreenContent");
                    }
                });


        // The reward callback fires before onAdDismissedFullScreenContent, which is why the flag
        // set here is already true when the dismissal is handled.
        rewardedAd.show(
                activity,
                rewardItem -> {
                    Debug.d(TAG,"The user earned the reward.");
                    rewardEarned = true;
                }
        );
    }

    public void showRewardDialog(OnDialogButtonClick onDialogButtonClick, OnAdsListener onAdsListener) {
        // When checkForAdLoad is false, the method returns without calling either listener.
        if (!Utils.checkForAdLoad(activity)){
            return;
        }
        // The message follows a fixed priority. For example, a user who is offline and also has a
        // disabled account receives "Check your internet connection".
        if (Utils.IsAccountDisabled(activity) || Utils.IsAdViewDisabled(activity) || !Utils.isInternetConnected(activity)){
            String msg;
            if (!Utils.isInternetConnected(activity)){
                msg="Check your internet connection";
            } else if (Utils.IsAdViewDisabled(activity)) {
                msg="Ad views are disabled";
            } else if (Utils.IsAccountDisabled(activity)) {
                msg="Account is disabled";
            }else if (!Utils.checkForAdLoad(activity)){
                msg="Show after days count not complete";
            }else {
                return;
            }
            onAdsListener.onAdsFailed(msg);
            return;
        }

        // Stops a second dialog from stacking over one that is already visible.
        if (dialogSpinner != null && dialogSpinner.isShowing()) {
            return;
        }

        dialogSpinner = new Dialog(activity);
        dialogSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialogSpinner.getWindow();

        // All dialog setup sits inside this check, so without a window nothing is shown and
        // neither listener is called.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.copyFrom(window.getAttributes());
            window.setAttributes(layoutParams);
            // A non-cancelable dialog ignores back presses and outside touches, so only the two
            // buttons close it.
            dialogSpinner.setCancelable(false);


            LayoutInflater inflater = activity.getLayoutInflater();
            // These lookups rely on the same IDs that RewardsDialogBinding requires from this
            // layout.
            View dialogView = inflater.inflate(R.layout.rewards_dialog, null);

            ConstraintLayout positiveButton = dialogView.findViewById(R.id.txt_save);
            ConstraintLayout negativeButton = dialogView.findViewById(R.id.txt_exit);
            TextView tvTitleText =  dialogView.findViewById(R.id.tvTitleText);
            TextView tvSubText =  dialogView.findViewById(R.id.tvSubText);
            TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
            TextView tvAllow = dialogView.findViewById(R.id.tvAllow);

            tvTitleText.setText("Get Rewards");
            tvSubText.setText("You will need to watch the full video to unlock this function.");
            tvAllow.setText("Watch Now");
            tvCancel.setText("Cancel");

            negativeButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.gray_color));
            positiveButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.themeColor));


            // The click shows the progress dialog and starts the load, then dismisses the dialog
            // and calls onPositiveClick at once, without waiting for the ad result.
            positiveButton.setOnClickListener(new OnClickRepeatedListener(v -> {
                try {
                    activity.progressDialog.show();
                }catch (Exception ignore){}
                // Failures close the progress dialog before being forwarded to the caller; success
                // is forwarded unchanged.
                loadRewardedAd(new OnAdsListener() {
                    @Override
                    public void onAdsFailed(String message) {
                        try {
                            activity.progressDialog.dismiss();
                        }catch (Exception ignore){}
                        onAdsListener.onAdsFailed(message);
                    }

                    @Override
                    public void onAdsShown() {
                        onAdsListener.onAdsShown();
                    }
                });
                dialogSpinner.dismiss();
                onDialogButtonClick.onPositiveClick();
            }));

            // The negative button closes the dialog and informs the caller without touching any ad
            // state.
            negativeButton.setOnClickListener(new OnClickRepeatedListener(view -> {
                dialogSpinner.dismiss();
                onDialogButtonClick.onNegativeClick();
            }));

            // The content is set after both buttons are wired, then the dialog is shown.
            dialogSpinner.setContentView(dialogView);
            dialogSpinner.show();
        }

    }

}
