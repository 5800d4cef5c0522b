/*
 * Runs at launch. It installs the crash handler, increases the open counters and records screen
 * metrics, then fades in the logo and, two seconds after the fade ends, opens MainActivity unless
 * the service is marked unavailable. When no LAST_META_DATE is stored, default ad and display
 * settings are written first. The remote settings request is scheduled two seconds later on that
 * first run, or whenever the stored date is not today. UpdateCallback stamps today's date, parses
 * the JSON into AppDataResponse with Gson, and copies ad unit ids, ratios, positions and flags
 * into preferences and AppConstants static fields; a status 3 response disables the service
 * instead. serviceAvailable is read by the delayed navigation, so a response that arrives before
 * it runs can stop it.
 */
package com.zaltefen.cash.counter.free;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.example.adsmodule.utils.DataUrls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zaltefen.cash.counter.free.crash.CrashHandler;
import com.zaltefen.cash.counter.free.model.AppDataResponse;
import com.zaltefen.cash.counter.free.utils.AdUtils;
import com.zaltefen.cash.counter.free.utils.AppConstants;
import com.zaltefen.cash.counter.free.utils.AppLogger;
import com.zaltefen.cash.counter.free.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;

import cz.msebera.android.httpclient.Header;

public class SplashActivity extends BaseActivity {
    LinearLayout logoLayout;
    /**
     * Starts true and turns false when a disabled flag is stored or a status 3 response arrives;
     * the delayed navigation reads it.
     */
    boolean serviceAvailable = true;
    /**
     * Being static, it survives when this activity is created again in the same process, so a
     * recreated splash screen does not add to the counter a second time.
     */
    static boolean rateCountedThisRun = false; // counts the launch only once per process
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Installed before anything else runs, so any later uncaught exception on a thread without
        // its own handler goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // A stored -1 acts as a stop value: once the count is -1 it no longer grows. Otherwise,
        // for example, a stored 4 becomes 5.
        if(AppUtils.getInt(getAppContext(), "app_open_count", 0)!=-1){
            int count = AppUtils.getInt(getAppContext(), "app_open_count", 0) + 1;
            AppUtils.putInt(getAppContext(), "app_open_count", count);
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: a 1080 by 2340 screen at 440 dpi is stored as " (1080 X 2340 Dpi-440)".
            String screenInformation = " (" + dm.widthPixels + " X "
                    + dm.heightPixels + " Dpi-" + dm.densityDpi + ")";
            AppUtils.putString(SplashActivity.this, "screen_information", screenInformation);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        if(!rateCountedThisRun) {
            rateCountedThisRun = true;
            // This counter is kept as a string in preferences, so it is parsed, increased and
            // written back as text; a missing value starts from "0".
            int count = Integer.parseInt(AppUtils.getString(this, "rate_us_counter", "0")) + 1;
            AppUtils.putString(this, "rate_us_counter", String.valueOf(count));
        }
        // A disabled flag saved by an earlier status 3 response blocks navigation on this launch
        // and shows the message, until a later response sets the flag back to false.
        if (AppUtils.getBoolean(getAppContext(), AppConstants.serviceDisabledKey, false)) {
            serviceAvailable = false;
            AppUtils.showMessage(getAppContext(), getString(R.string.no_service_available), false, true);
        }

        // An empty date means no settings response has been stamped yet, so defaults are written.
        // The rate and position keys are filled only while they still hold 0, which keeps any
        // values set earlier.
        if (AppUtils.getString(getAppContext(), "LAST_META_DATE", "").equals("")) {
            AppUtils.putBoolean(getAppContext(), AppConstants.serviceDisabledKey, false);
            AppUtils.putBoolean(getAppContext(), AppConstants.adViewDisabledKey, false);
            AppUtils.putInt(getAppContext(), "show_ad_after_days", 0); //0 is default.
            AppUtils.putBoolean(getAppContext(), "rotate_data", true);
            AppUtils.putBoolean(getAppContext(), "reload_ad_view", false);
            AppUtils.putInt(getAppContext(), "google_ad_ratio", 100);
            AppUtils.putInt(getAppContext(), "facebook_ad_ratio", 0);
            AppUtils.putBoolean(getAppContext(), "show_progress", true);
            AppUtils.putInt(getAppContext(), "PROGRESS_DELAY", 1000);
            if (AppUtils.getInt(getAppContext(), "rate_us_count", 0) == 0) {
                AppUtils.putInt(getAppContext(), "rate_us_count", 5);
            }
            if (AppUtils.getInt(getAppContext(), "interstitial_position", 0) == 0) {
                AppUtils.putInt(getAppContext(), "interstitial_position", 7);
            }
            if (AppUtils.getInt(getAppContext(), "direct_position", 0) == 0) {
                AppUtils.putInt(getAppContext(), "direct_position", 5);
            }
            if (AppUtils.getInt(getAppContext(), "rotate_position", 0) == 0) {
                AppUtils.putInt(getAppContext(), "rotate_position", 7);
            }
            // Removing the callback first keeps the request from being queued twice if onCreate
            // runs again before the delay ends.
            handler.removeCallbacks(updateRunnable);
            handler.postDelayed(updateRunnable, 2000);
        }
        else if (!AppUtils.getString(getAppContext(), "LAST_META_DATE", "")
                .equals(AppUtils.formatDate(new Date().getTime(), "dd-MM-yyyy"))) {
            // Example: a stamp from any earlier day differs from today's dd-MM-yyyy string, so the
            // request is scheduled. A stamp from today skips it, so a successful fetch is not
            // repeated on the same day.
            handler.removeCallbacks(updateRunnable);
            handler.postDelayed(updateRunnable, 2000);
        }
        logoLayout = findViewById(R.id.img_animation_logo);

        AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
        logoLayout.startAnimation(fadeImage);
        fadeImage.setDuration(1000);
        // Keeps the logo at full opacity after the one-second fade ends instead of snapping back
        // to transparent.
        fadeImage.setFillAfter(true);
        fadeImage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                logoLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The switch happens about three seconds after the fade starts: 1000 ms of fade
                // plus this 2000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the service is unavailable, no navigation happens and the splash
                        // screen stays with the message shown.
                        if(serviceAvailable) {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            // finishAffinity closes every activity in this task, so pressing back
                            // from MainActivity does not return to the splash screen.
                            finishAffinity();
                            finish();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * Checks the network again, then posts the parameters from DataUrls.getawstart to
     * DataUrls.getUrlAwstart. The client allows a 60 second timeout, follows redirects and sends
     * the stored User_Agent, or an empty agent when none is stored. The reply goes to
     * UpdateCallback, and setup exceptions are only logged.
     */
    public void requestAppData() {
        if (AppUtils.isNetworkAvailable(getAppContext())) {
            try {
                RequestParams params = DataUrls.getawstart(getAppContext());
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                asyncHttpClient.setTimeout(60000);
                asyncHttpClient.setEnableRedirects(true);
                asyncHttpClient.setUserAgent(AppUtils.getString(getAppContext(), "User_Agent", ""));
                asyncHttpClient.post(getAppContext(), DataUrls.getUrlAwstart(getAppContext()),
                        params, new UpdateCallback());
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }
    /**
     * Handles the settings reply. Every step sits inside one try, so an exception at any point
     * skips all the writes after it, while the writes already made are kept.
     */
    private class UpdateCallback extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            try {
                // The date is stamped before parsing, so any successful reply, even one that
                // cannot be parsed, stops further requests for the rest of the day.
                AppUtils.putString(SplashActivity.this.getApplicationContext(), "LAST_META_DATE",
                        AppUtils.formatDate(new Date().getTime(), "dd-MM-yyyy"));
                String strResponse = new String(response, "UTF-8");
                if (strResponse.length() > 0) {
                    AppLogger.logDebug(tag, "UpdateAppData response:" + strResponse);
                    Type type = new TypeToken<AppDataResponse>() {
                    }.getType();
                    AppDataResponse appDataResponse = new Gson().fromJson(strResponse, type);
                    if (appDataResponse != null) {
                        // Status 1 or 2 applies the settings and status 3 disables the service;
                        // any other status leaves every stored value as it was.
                        if (appDataResponse.status == 1 || appDataResponse.status == 2) {
                            serviceAvailable = true;
                            AppUtils.putString(getAppContext(), "updateappdata", strResponse);
                            AppUtils.putBoolean(getAppContext(), AppConstants.serviceDisabledKey, false);
                            // adMode 1 disables the ad view; any other value enables it again.
                            if (appDataResponse.adMode == 1) {
                                AppUtils.putBoolean(getAppContext(), AppConstants.adViewDisabledKey, true);
                            } else {
                                AppUtils.putBoolean(getAppContext(), AppConstants.adViewDisabledKey, false);
                            }
                            AppLogger.logDebug(tag, "IsAdViewDisabled Call:" + AppUtils.isAdViewDisabled(getAppContext()));
                            if (appDataResponse.data != null) {
                                // Each ad unit id replaces the stored value and the AppConstants
                                // static only when it is non-empty, so an empty id keeps the
                                // previous one. A null ids or units object throws here, and the
                                // catch skips everything after it.
                                if (!appDataResponse.data.ids.primaryAdUnit.equals("")) {
                                    AppUtils.putString(getAppContext(), AppConstants.primaryAdUnitKey, appDataResponse.data.ids.primaryAdUnit);
                                    AppConstants.primaryAdUnit = appDataResponse.data.ids.primaryAdUnit;
                                }
                                if (!appDataResponse.data.units.tertiaryAdUnit.equals("")) {
                                    AppUtils.putString(getAppContext(), AppConstants.tertiaryAdUnitKey, appDataResponse.data.units.tertiaryAdUnit);
                                    AppConstants.tertiaryAdUnit = appDataResponse.data.units.tertiaryAdUnit;
                                }
                                if (!appDataResponse.data.ids.secondaryAdUnit.equals("")) {
                                    AppUtils.putString(getAppContext(), AppConstants.secondaryAdUnitKey, appDataResponse.data.ids.secondaryAdUnit);
                                    AppConstants.secondaryAdUnit = appDataResponse.data.ids.secondaryAdUnit;
                                }
                                if (!appDataResponse.data.units.quaternaryAdUnit.equals("")) {
                                    AppUtils.putString(getAppContext(), AppConstants.quaternaryAdUnitKey, appDataResponse.data.units.quaternaryAdUnit);
                                    AppConstants.quaternaryAdUnit = appDataResponse.data.units.quaternaryAdUnit;
                                }

                                Log.e(tag, "onSuccess: " + AppConstants.extraAdUnit);
                                if (!appDataResponse.data.units.extraAdUnit.equals("")) {
                                    AppUtils.putString(getAppContext(), AppConstants.extraAdUnitKey, appDataResponse.data.units.extraAdUnit);
                                    AppConstants.extraAdUnit = appDataResponse.data.units.extraAdUnit;
                                }
                                // Both ratios are copied as sent. Example: if facebookRatio is 100
                                // while the tertiary or quaternary id is still empty, the check
                                // below rewrites the pair to 100 and 0.
                                AppUtils.putInt(getAppContext(), "google_ad_ratio", appDataResponse.data.ratios.googleRatio);
                                AppUtils.putInt(getAppContext(), "facebook_ad_ratio", appDataResponse.data.ratios.facebookRatio);
                                if(AppConstants.tertiaryAdUnit.equals("") ||
                                        AppConstants.quaternaryAdUnit.equals("")){
                                    if(appDataResponse.data.ratios.facebookRatio == 100){
                                        AppUtils.putInt(getAppContext(), "google_ad_ratio", 100);
                                        AppUtils.putInt(getAppContext(), "facebook_ad_ratio", 0);
                                    }
                                }
                                AppUtils.putInt(getAppContext(), "rate_us_count", appDataResponse.data.rateUsCount);
                                AppUtils.putInt(getAppContext(), "PROGRESS_DELAY", appDataResponse.data.progressDelay);
                                // The flags are inverted here: rotateDataFlag 1 turns rotate_data
                                // off, and any other value turns it on.
                                if(appDataResponse.data.rotateDataFlag == 1){
                                    AppUtils.putBoolean(getAppContext(), "rotate_data", false);
                                } else {
                                    AppUtils.putBoolean(getAppContext(), "rotate_data", true);
                                }
                                if(appDataResponse.data.showProgress == 1){
                                    AppUtils.putBoolean(getAppContext(), "show_progress", true);
                                } else {
                                    AppUtils.putBoolean(getAppContext(), "show_progress", false);
                                }
                                // Any value other than 1 also resets the ad view through AdUtils,
                                // besides clearing the flag.
                                if(appDataResponse.data.reloadAdView == 1){
                                    AppUtils.putBoolean(getAppContext(), "reload_ad_view", true);
                                } else {
                                    AppUtils.putBoolean(getAppContext(), "reload_ad_view", false);
                                    AdUtils.resetAdView(getAppContext());
                                }
                                // Each position arrives as a string. A null or empty string falls
                                // back to the same value the first-run defaults use: 7, 5, 7 and 0
                                // respectively. A non-numeric string makes Integer.parseInt throw,
                                // which skips all later writes.
                                if(appDataResponse.data.interstitialPosition != null && appDataResponse.data.interstitialPosition.length() > 0){
                                    AppUtils.putInt(getAppContext(), "interstitial_position",
                                            Integer.parseInt(appDataResponse.data.interstitialPosition));
                                } else {
                                    AppUtils.putInt(getAppContext(), "interstitial_position", 7);
                                }

                                if(appDataResponse.data.directPosition != null && appDataResponse.data.directPosition.length() > 0){
                                    AppUtils.putInt(getAppContext(), "direct_position",
                                            Integer.parseInt(appDataResponse.data.directPosition));
                                } else {
                                    AppUtils.putInt(getAppContext(), "direct_position", 5);
                                }

                                if(appDataResponse.data.rotatePosition != null && appDataResponse.data.rotatePosition.length() > 0){
                                    AppUtils.putInt(getAppContext(), "rotate_position",
                                            Integer.parseInt(appDataResponse.data.rotatePosition));
                                } else {
                                    AppUtils.putInt(getAppContext(), "rotate_position", 7);
                                }

                                if(appDataResponse.data.showAdAfterDays != null && appDataResponse.data.showAdAfterDays.length() > 0){
                                    AppUtils.putInt(getAppContext(), "show_ad_after_days",
                                            Integer.parseInt(appDataResponse.data.showAdAfterDays));
                                } else {
                                    AppUtils.putInt(getAppContext(), "show_ad_after_days", 0);
                                }

                                // The update mode and URL are stored exactly as received.
                                AppUtils.putInt(getAppContext(), "update_app", appDataResponse.data.updateApp);
                                AppUtils.putString(getAppContext(), "update_url", appDataResponse.data.updateUrl);
                                if (appDataResponse.data.updateApp == 1 || appDataResponse.data.updateApp == 2) {
                                    if (appDataResponse.data.minVersion > AppUtils.getVersionCode(getAppContext())) {
                                    }
                                }
                            }
                        } else if (appDataResponse.status == 3) {
                            // Setting both the field and the stored flag stops a navigation that
                            // has not run yet and blocks the next launches until a later reply
                            // sets the flag back to false.
                            serviceAvailable = false;
                            AppUtils.putBoolean(getAppContext(), AppConstants.serviceDisabledKey, true);
                            AppUtils.showMessage(getAppContext(), getString(R.string.no_service_available), false, true);
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Failures are only logged and no date is stamped, so the next launch tries the
            // request again.
            AppLogger.logDebug(tag, "error:" + error.getMessage());
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }
    
    /**
     * Scheduled with a two-second delay from onCreate. It checks the network again when it runs,
     * because the connection can change during the wait.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if(AppUtils.isNetworkAvailable(getAppContext())) {
                requestAppData();
            }
        }
    };
}
