/*
 * Loads one app-open ad on a splash screen and, when the load ends, either shows the ad or moves
 * straight to the activity class given to the constructor. loadAd stores the calling activity,
 * reads the ad unit id from preferences with a ChangeConstants fallback, and requests the ad. A
 * successful load hides the loading animation and shows the ad only if the device is online. Any
 * other outcome, including a failed load, goes directly to startNextActivity. showAdIfAvailable
 * drops the stored ad once it is dismissed or fails to show, then lets the listener start the next
 * activity. startNextActivity uses the activity saved by the latest loadAd, so loadAd must run
 * first.
 */
package com.example.adsmodule.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.example.adsmodule.activity.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {
    private static final String LOG_TAG = "AppOpenAdManager";
    /**
     * True from just before show() until the ad is dismissed or fails to show.
     */
    public boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    /**
     * Epoch milliseconds of the last successful load. It stays 0 until then.
     */
    private long loadTime = 0;
    private boolean adshownot = true;
    /**
     * Set by loadAd and used by startNextActivity both to launch the next screen and to be
     * finished.
     */
    private Activity context;
    private Class<?> nextActivity;

    public AppOpenAdManager(Class<?> nextActivity) {
        this.nextActivity = nextActivity;
    }

    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Launches nextActivity, then finishes the stored activity 1000 ms later through a Handler on
     * the calling thread's looper. If loadAd never set context, this throws a
     * NullPointerException.
     */
    private void startNextActivity() {

        Utils.startActivity(context, nextActivity);
        new Handler().postDelayed(() -> {
            context.finish();
        }, 1000);
    }


    /**
     * With numHours 4, the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 hours ago gives
     * 10,800,000, so the result is true. With loadTime still 0, the difference is the whole
     * current epoch time, so the result is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Does nothing while an ad is already held. Otherwise it starts a fresh load with the same
     * arguments.
     */
    public void loadAdIfNotAvailable(Activity context, CountDownTimer countDownTimer, LottieAnimationView splashLoadingPic) {
        if (isAdAvailable()) {
            return;
        }
        loadAd(context, countDownTimer, splashLoadingPic);
    }

    /**
     * Ignores its context argument and is simply the negation of isAdAvailable.
     */
    public boolean isAdNotAvailable(Activity context) {
        if (isAdAvailable()) {
            return false;
        }
        return true;
    }

    @SuppressLint("LongLogTag")
    public void loadAd(Activity activity, CountDownTimer countDownTimer, LottieAnimationView splashLoadingPic) {
        this.context = activity;

        String addUnitOpenadsId = Utils.getPref(activity, Constant.addUnitOpenadsId, ChangeConstants.addUnitOpenadsId);
        // Guards against the preference lookup returning null, so AppOpenAd.load always gets the
        // ChangeConstants id at minimum.
        if (addUnitOpenadsId == null) {
            addUnitOpenadsId = ChangeConstants.addUnitOpenadsId;
        }
        Log.e(LOG_TAG, "onStartspl0l: " + addUnitOpenadsId);
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                activity, addUnitOpenadsId, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        Log.e(LOG_TAG, "onStartspl0l: ");
                        // The qualified this is needed because the callback parameter has the same
                        // name as the field.
                        AppOpenAdManager.this.appOpenAd = appOpenAd;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();

                        // The animation is hidden in both branches below, whether or not the ad is
                        // then shown.
                        splashLoadingPic.setVisibility(View.GONE);
                        // When offline, the ad is skipped even though it loaded.
                        if (Utils.isInternetConnected(activity)) {
                            Debug.e("AppOpenAdManager", "onTick2222onAdLoaded: ");
                            Debug.e("AppOpenAdManager", "onTick2222onAdLoaded: " + Utils.getPref(activity, "appopen", "yes"));
                            showAdIfAvailable(activity, new SplashActivity.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    startNextActivity();
                                }
                            });
                        } else {
                            startNextActivity();
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(LOG_TAG, "onStartspl0f: ");
                        isLoadingAd = false;
                        startNextActivity();
                    }
                });
    }

    @SuppressLint("LongLogTag")
    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull final SplashActivity.OnShowAdCompleteListener onShowAdCompleteListener) {
        if (isAdAvailable()) {
            Debug.e("AppOpenAdManager", "showAdIfAvailable: " + !isAdAvailable());
            appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad is cleared before the listener runs, so isAdAvailable is already
                        // false when the next activity starts.
                        AppOpenAdManager.this.appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AppOpenAdManager.this.appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            // The flag is set before show() so that it is true for the whole time the ad is on
            // screen.
            isShowingAd = true;
            appOpenAd.show(activity);

        }else {
            // With no ad held, the listener fires immediately, so the caller still moves on.
            onShowAdCompleteListener.onShowAdComplete();
        }

    }
}
