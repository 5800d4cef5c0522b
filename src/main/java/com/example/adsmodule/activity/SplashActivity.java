/*
 * Runs the splash flow that decides whether and when to move on to a caller-chosen next activity.
 * loadOpenAds is the entry point: it records the target and skips straight ahead when ad removal
 * was purchased. Otherwise it asks for consent through the User Messaging Platform when online, or
 * goes directly to loadData. loadData writes default preferences and posts checkConnection, which
 * sends the config request. That request's handler copies reply fields into preferences and
 * ChangeConstants statics and may start an app open ad load. Control reaches startMainActivity
 * from several failure and offline branches and from the handler's onFinish, steered by the
 * moveOnWhenFinished flag.
 */
package com.example.adsmodule.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.R;
import com.example.adsmodule.model.MetaValuesData;
import com.example.adsmodule.model.ResponceData;
import com.example.adsmodule.utils.AddUtils;
import com.example.adsmodule.utils.AppOpenAdManager;
import com.example.adsmodule.utils.ChangeConstants;
import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.DataUrls;
import com.example.adsmodule.utils.Debug;
import com.example.adsmodule.utils.GsonUtils;
import com.example.adsmodule.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Splash screen activity; the lint suppression silences the custom splash screen check. Its
 * instance fields carry state between asynchronous callbacks, so consentInformation and
 * appOpenAdManager must be set before the listeners and the response handler that read them run.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    /**
     * Set by gatherConsent and read again inside the consent and form listeners to check the
     * current status code.
     */
    public ConsentInformation consentInformation;
    /**
     * Holds the latest loaded form; each reload in loadForm replaces it.
     */
    public ConsentForm consentForm;
    /**
     * Created in loadOpenAds before consent or loadData can start the request, because onSuccess
     * calls loadAdIfNotAvailable on it.
     */
    public AppOpenAdManager appOpenAdManager;

    private static final String LOG_TAG = "SplashActivity";
    /**
     * Static, so it is shared by every instance; it is handed to loadAdIfNotAvailable as it stands
     * when the reply arrives.
     */
    public static CountDownTimer countDownTimer;
    private static final long COUNTER_TIME = 8;
    /**
     * Inner rather than static, so the callbacks can write moveOnWhenFinished and call
     * startMainActivity on the owning activity. The private constructor limits creation to this
     * class; UpdateAppData makes a new one per request.
     */
    public class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {
        private MyUpdateAppDataResponseHandler() {
        }

        /**
         * A transport or HTTP error lands here: it sets flickr_img to 1 and moves on at once
         * without touching other settings, so the values from writeDefaultSettings stay in effect.
         */
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Utils.setPref(SplashActivity.this.getActivity(), "flickr_img", 1);
            Log.e("SplashActivity", " UpdateAppData  errrror" + error.getMessage());

            startMainActivity();
        }

        /**
         * The library calls this after onSuccess or onFailure. After onFailure the flag is
         * normally still false, so only onFailure moves on in that case.
         */
        public void onFinish() {
            super.onFinish();
            // No app open ad was requested, so none will move on to the next screen
            if (moveOnWhenFinished) {
                startMainActivity();
            }
        }

        public void onStart() {
            super.onStart();
        }

        /**
         * Outcomes by statuscode: 1 or 2 applies the config, and 3 disables the account and shows
         * an alert instead of moving on. Any other value, a null parse or an empty body leaves the
         * flag true, so onFinish moves on. An exception thrown after the flag is set is logged by
         * the outer catch, and onFinish still moves on unless a branch had already cleared the
         * flag.
         */
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            // Moves on in onFinish unless an app open ad is requested or the account is disabled.
            moveOnWhenFinished = true;
            try {
                // Stamps the fetch day as a day-month-year string on every successful reply, even
                // an empty one; loadData compares against this value.
                Utils.setPref(SplashActivity.this.getApplicationContext(), "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                // Decoding as UTF-8 can throw only a checked encoding exception, which the outer
                // catch logs.
                String reply = new String(responseBody, "UTF-8");
                Debug.e("SplashActivity", "UpdateAppData Cal3333:" + reply);
                if (!reply.isEmpty()) {
                    // Reset for any non-empty body, before the status is known.
                    Utils.setPref(SplashActivity.this.getActivity(), "notification_generate_count", 0);
                    ResponceData responceData = GsonUtils.jsonToObject(reply, ResponceData.class);
                    if (responceData != null && (responceData.statuscode == 1 || responceData.statuscode == 2)) {

                        Debug.e("SplashActivity", "UpdateAppData Cal3333:");
                        // The raw reply is cached only for status 1 or 2.
                        Utils.setPref(SplashActivity.this.getActivity(), "updateappdata", reply);

                        // A successful status clears a disable left over from an earlier status 3
                        // reply.
                        Utils.setPref(SplashActivity.this.getActivity(), Constant.DISABLE_ACCOUNT, Boolean.FALSE);
                        Debug.e("SplashActivity", "UpdateAppData Cal3333:" + responceData.disabled_ad);
                        // Only the exact value 1 disables ads; 0 or any other number enables them.
                        if (responceData.disabled_ad == 1) {
                            Utils.setPref(SplashActivity.this.getActivity(), Constant.DISABLE_AD, Boolean.TRUE);
                        } else {
                            Utils.setPref(SplashActivity.this.getActivity(), Constant.DISABLE_AD, Boolean.FALSE);
                        }

                      Debug.e("SplashActivity", "UpdateAppData Call4444:" + responceData.meta_values);
                        if (responceData.meta_values != null) {
                        // These logs dereference admob_ad_id, so a null admob_ad_id throws here
                        // and the outer catch skips every setting below.
                        Debug.e("SplashActivity", "UpdateAppData Call:" + responceData.meta_values.admob_ad_id.appOpen);
                        Debug.e("SplashActivity", "UpdateAppData Call:" + responceData.meta_values.admob_ad_id.interstitial);
                        Debug.e("SplashActivity", "UpdateAppData Call:" + responceData.meta_values.admob_ad_id.banner);
                        Debug.e("SplashActivity", "UpdateAppData Call:" + responceData.meta_values.progress_delay);
                        Debug.e("SplashActivity", "UpdateAppData Call:" + responceData.meta_values.rate_us_count);
                        Debug.e("SplashActivity", "UpdateAppData Call:" + responceData.meta_values.rotate_position);

                            // Caught locally so that a bad banner_type loses only the banner type,
                            // not the rest of the settings.
                            try {
                                Log.d(TAG, "UpdateAppData:banner type error " + responceData.meta_values.banner_type);
                                Utils.setPref(SplashActivity.this, Constant.addBannerType, responceData.meta_values.banner_type);
                                ChangeConstants.addBannerType = ChangeConstants.getBannerType(responceData.meta_values.banner_type);
                            } catch (Exception e) {
                                Log.d(TAG, "UpdateAppData:banner type error " + e.getMessage());
                            }

                            // Outside debug mode, ad unit ids come from the reply. In debug mode
                            // the reply's ids are ignored and fixed test ids are used instead.
                            if (!ChangeConstants.DEBUG) {
                                String adUnitId = responceData.meta_values.admob_ad_id.appOpen;
                                // An id is stored only when it is non-null and not blank after
                                // trimming; otherwise the earlier stored and static value stays.
                                // The open ad id is set before the load call below, the banner and
                                // interstitial ids after it.
                                if (adUnitId != null && !TextUtils.isEmpty(adUnitId.trim())) {
                                    Utils.setPref(SplashActivity.this, Constant.addUnitOpenadsId, responceData.meta_values.admob_ad_id.appOpen);
                                    ChangeConstants.addUnitOpenadsId = responceData.meta_values.admob_ad_id.appOpen;
                                }
                                // Setting moveOnWhenFinished here means no app open ad is
                                // requested, so onFinish starts the next activity instead.
                                if (Utils.IsAccountDisabled(SplashActivity.this.getActivity())) {
                                    moveOnWhenFinished = true;
                                } else if (Utils.IsAdViewDisabled(SplashActivity.this.getActivity())) {
                                    moveOnWhenFinished = true;

                                } else {
                                    // When offline the flag keeps the true set at the top of
                                    // onSuccess, so onFinish moves on without an ad.
                                    if (Utils.isInternetConnected(SplashActivity.this)) {
                                        Debug.e("SplashActivity", "onStartspl0: ");
                                        // Clearing the flag takes the move to the next screen away
                                        // from onFinish for this reply.
                                        moveOnWhenFinished = false;
                                        appOpenAdManager.loadAdIfNotAvailable(SplashActivity.this, countDownTimer, new LottieAnimationView(SplashActivity.this));
                                    }
                                }
                                adUnitId = responceData.meta_values.admob_ad_id.banner;
                                if (adUnitId != null && !TextUtils.isEmpty(adUnitId.trim())) {
                                    Utils.setPref(SplashActivity.this.getActivity(), Constant.addUnitBannerId, responceData.meta_values.admob_ad_id.banner);
                                    ChangeConstants.addUnitBannerId = responceData.meta_values.admob_ad_id.banner;

                                }

                                adUnitId = responceData.meta_values.admob_ad_id.interstitial;
                                if (adUnitId != null && !TextUtils.isEmpty(adUnitId.trim())) {
                                    Utils.setPref(SplashActivity.this.getActivity(), Constant.addUnitInterstitialId, responceData.meta_values.admob_ad_id.interstitial);
                                    ChangeConstants.addUnitInterstitialId = responceData.meta_values.admob_ad_id.interstitial;
                                }
                            } else {
                                // Same decision as the live branch, but the open ad id is forced
                                // to the test id before loading.
                                ChangeConstants.addUnitOpenadsId = ChangeConstants.addTestUnitOpenAdsId;
                                if (Utils.IsAccountDisabled(SplashActivity.this.getActivity())) {
                                    moveOnWhenFinished = true;

                                } else if (Utils.IsAdViewDisabled(SplashActivity.this.getActivity())) {
                                    moveOnWhenFinished = true;

                                } else {
                                    if (Utils.isInternetConnected(SplashActivity.this)) {
                                        Log.e("SplashActivity", "onStartspl: ");
                                        moveOnWhenFinished = false;
                                        appOpenAdManager.loadAdIfNotAvailable(SplashActivity.this, countDownTimer, new LottieAnimationView(SplashActivity.this));
                                    }
                                }

                                // The remaining ad unit ids are forced to test values, including
                                // the native and reward ones that the live branch leaves
                                // untouched.
                                ChangeConstants.addUnitBannerId = ChangeConstants.addTestUnitBannerId;
                                ChangeConstants.addUnitInterstitialId = ChangeConstants.addTestUnitInterstitialId;
                                ChangeConstants.addUnitNativeId = ChangeConstants.addTestUnitNativeId;
                                ChangeConstants.addUnitRewardInterstitialId = ChangeConstants.addTestUnitRewardInterstitialId;
                                ChangeConstants.addUnitRewardId = ChangeConstants.addTestUnitRewardId;
                                ChangeConstants.FbNativeAd = "YOUR_PLACEMENT_ID";
                            }

                            // Fixed ratios, written regardless of the reply; the four lines after
                            // them copy reply values unchanged.
                            Utils.setPref(SplashActivity.this.getActivity(), "google_ad_ratio", 100);
                            Utils.setPref(SplashActivity.this.getActivity(), "facebook_ad_ratio", 0);
                            Utils.setPref(SplashActivity.this.getActivity(), "rate_us_count", responceData.meta_values.rate_us_count);
                            Utils.setPref(SplashActivity.this.getActivity(), "flickr_img", responceData.meta_values.flickr_img);
                            Utils.setPref(SplashActivity.this.getActivity(), "BlOG_DATA", responceData.meta_values.blog_data);
                            Utils.setPref(SplashActivity.this.getActivity(), "PROGRESS_DELAY", responceData.meta_values.progress_delay);

                            // Inverted mapping: rotate_data 1 stores false, and any other value
                            // stores true.
                            if (responceData.meta_values.rotate_data == 1) {
                                Utils.setPref(SplashActivity.this.getActivity(), "rotate_data", Boolean.FALSE);
                            } else {
                                Utils.setPref(SplashActivity.this.getActivity(), "rotate_data", Boolean.TRUE);

                            }

                            // True only for exactly 1.
                            Utils.setPref(SplashActivity.this.getActivity(), "display_interstitial", Boolean.valueOf(responceData.meta_values.display_interstitial == 1));

                            Log.d("TAG_more_apps", "onCreate: " + responceData.meta_values.visible_more_apps);
                            // Any non-zero visible_more_apps, not just 1, turns more apps on.
                            Utils.setPref(SplashActivity.this, "moreeapp_show", Boolean.valueOf(responceData.meta_values.visible_more_apps != 0));
                            if (responceData.meta_values.show_progress == 1) {
                                Utils.setPref(SplashActivity.this.getActivity(), "show_progress", Boolean.TRUE);
                            } else {
                                Utils.setPref(SplashActivity.this.getActivity(), "show_progress", Boolean.FALSE);
                            }

                            // Only when reloading is off does this load an ad right away through
                            // AddUtils.loadAdd.
                            if (responceData.meta_values.reload_ad_view == 1) {
                            Utils.setPref(SplashActivity.this.getActivity(), "reload_ad_view", Boolean.TRUE);
                        } else {
                            Utils.setPref(SplashActivity.this.getActivity(), "reload_ad_view", Boolean.FALSE);
                            AddUtils.loadAdd(SplashActivity.this.getActivity());
                        }
                            // Numeric fields arrive as strings: null or empty falls back to a
                            // default, otherwise parseInt is used. A non-numeric value throws
                            // NumberFormatException, which the outer catch logs, so later fields
                            // such as direct_position keep their defaults. Example: "4" stores 4
                            // and progress_ad_count then reads back 4; an empty string stores 7 in
                            // both.
                            if (responceData.meta_values.interstitial_position == null || responceData.meta_values.interstitial_position.length() <= 0) {
                                Utils.setPref(SplashActivity.this.getActivity(), "interstitial_position", 7);
                                Utils.setPref(SplashActivity.this, "progress_ad_count", Utils.getPref(SplashActivity.this, "interstitial_position", 7));
                            } else {
                                Utils.setPref(SplashActivity.this.getActivity(), "interstitial_position", Integer.parseInt(responceData.meta_values.interstitial_position));
                                Utils.setPref(SplashActivity.this, "progress_ad_count", Utils.getPref(SplashActivity.this, "interstitial_position", 7));
                            }

                            // Default 5 when missing, matching writeDefaultSettings.
                            if (responceData.meta_values.direct_position == null || responceData.meta_values.direct_position.length() <= 0) {
                                Utils.setPref(SplashActivity.this.getActivity(), "direct_position", 5);
                            } else {
                                Utils.setPref(SplashActivity.this.getActivity(), "direct_position", Integer.parseInt(responceData.meta_values.direct_position));
                            }

                            // Default 7 when missing.
                            if (responceData.meta_values.rotate_position == null || responceData.meta_values.rotate_position.length() <= 0) {
                                Utils.setPref(SplashActivity.this.getActivity(), "rotate_position", 7);
                            } else {
                                Utils.setPref(SplashActivity.this.getActivity(), "rotate_position", Integer.parseInt(responceData.meta_values.rotate_position));
                            }

                            // Default 0 when missing, the same value writeDefaultSettings writes.
                            if (responceData.meta_values.show_ad_after_days == null || responceData.meta_values.show_ad_after_days.length() <= 0) {
                                Utils.setPref(SplashActivity.this.getActivity(), "show_ad_after_days", 0);
                            } else {
                                Utils.setPref(SplashActivity.this.getActivity(), "show_ad_after_days", Integer.parseInt(responceData.meta_values.show_ad_after_days));
                            }

                            // The update mode and URL are stored as received.
                            Utils.setPref(SplashActivity.this.getActivity(), "update_app", responceData.meta_values.update_app);
                            Utils.setPref(SplashActivity.this.getActivity(), "update_url", responceData.meta_values.update_url);
                            MetaValuesData metaValuesData = responceData.meta_values;
                            if (metaValuesData.update_app == 1 || metaValuesData.update_app == 2) {
                                int currentVersionCode = metaValuesData.current_version_code;
                                Utils.getAppVersionCode(SplashActivity.this.getActivity());
                            }
                        }
                    } else if (responceData != null && responceData.statuscode == 3) {
                        // Status 3 marks the account disabled and clears the flag, so onFinish
                        // does not move on. The check below reads back the flag just written.
                        Utils.setPref(SplashActivity.this.getActivity(), Constant.DISABLE_ACCOUNT, Boolean.TRUE);
                        moveOnWhenFinished = false;
                        if (Utils.getPref(SplashActivity.this.getActivity(), Constant.DISABLE_ACCOUNT, Boolean.FALSE)) {
                            SplashActivity.this.alert.showAlertDialog(SplashActivity.this.getActivity(), SplashActivity.this.getString(R.string.no_service_available), false, true);
                        }
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Requests a consent status update. Success leads to loadData or to the consent form.
     * Failure goes straight to the next activity and skips the config fetch.
     */
    private void gatherConsent() {
        // Debug geography 2 is the EEA
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(2)
                .addTestDeviceHashedId("E78B29ED284CBDA8CC32885DEB2DB9B0")
                .build();
        // Only logs whether this device counts as a test device.
        Debug.e("SplashActivity", ""+debugSettings.isTestDevice());
        // Requests are marked as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Asynchronous: exactly one of the two listeners runs later, and each of them continues
        // the flow.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        // Consent status 3 is obtained, 1 is not required
                        if (consentInformation.getConsentStatus() == 3 || consentInformation.getConsentStatus() == 1){
                            Debug.e("SplashActivity", "onConsentInfoUpdateSuccess_MY_11");
                            loadData();
                        } else if (consentInformation.isConsentFormAvailable()) {
                            Debug.e("SplashActivity", "onConsentInfoUpdateSuccess_MY_22");
                            loadForm();
                        }else
                        {
                            // Reached with status 0 (unknown), or with status 2 when no form is
                            // available, so the fetch still happens.
                            Debug.e("SplashActivity", "onConsentInfoUpdateSuccess_MY_33");
                            loadData();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Debug.e("SplashActivity", "onConsentInfoUpdateSuccess22" + GsonUtils.objectToJson(formError));
                        // Failure moves on without loadData, so no defaults are written either.
                        startMainActivity();
                    }
                });
    }
    /**
     * Loads a consent form and shows it only while consent is required. Dismissal with consent
     * obtained continues to loadData; any other result loads and shows the form again, so the loop
     * lasts until consent is obtained.
     */
    private void loadForm() {
        UserMessagingPlatform.loadConsentForm(this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        SplashActivity.this.consentForm = consentForm;
                        // Consent status 2 is required
                        if(consentInformation.getConsentStatus() == 2) {
                            consentForm.show(SplashActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            // Consent status 3 is obtained
                                            if(consentInformation.getConsentStatus() == 3) {
                                                loadData();
                                            } else {
                                                loadForm();
                                            }
                                        }
                                    });
                        }

                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Debug.e("SplashActivity", "onConsentFormLoadFailure" + GsonUtils.objectToJson(formError));
                        // A form that fails to load skips the config fetch and moves on.
                        startMainActivity();


                    }
                }
        );
    }
    /**
     * Runs before each config fetch. Most keys are overwritten on every launch and later replaced
     * by the reply. The count and position keys below are set only when their stored value is 0,
     * which includes a missing key, since 0 is the default read.
     */
    private void writeDefaultSettings() {
        Utils.setPref(getActivity(), "APP_COLOR_THEME", "#7f7e7e");
        Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, Boolean.FALSE);
        Utils.setPref(getActivity(), Constant.DISABLE_AD, Boolean.FALSE);

        Utils.setPref(getActivity(), "notification_open", 0);
        Utils.setPref(getActivity(), "show_ad_after_days", 0);
        Utils.setPref(getActivity(), "rotate_data", Boolean.TRUE);

        Utils.setPref(getActivity(), "reload_ad_view", Boolean.FALSE);

        Utils.setPref(getActivity(), "google_ad_ratio", 100);
        Utils.setPref(getActivity(), "facebook_ad_ratio", 0);

        Utils.setPref(getActivity(), "show_progress", Boolean.TRUE);
        Utils.setPref(getActivity(), "BlOG_DATA", 0);
        Utils.setPref(getActivity(), "isTattooAPP", Boolean.TRUE);

        Utils.setPref(getActivity(), "PROGRESS_DELAY", 1000);

        Utils.resetAdCounter(getActivity());
        // Example: a rate_us_count of 3 saved by an earlier reply stays 3; on a first launch it
        // reads 0 and becomes 5.
        if (Utils.getPref(getActivity(), "rate_us_count", 0) == 0) {
            Utils.setPref(getActivity(), "rate_us_count", 5);
        }

        // Same rule for the positions: 7, 5 and 7 fill in only when nothing non-zero is stored.
        if (Utils.getPref(getActivity(), "interstitial_position", 0) == 0) {
            Utils.setPref(getActivity(), "interstitial_position", 7);
        }
        if (Utils.getPref(getActivity(), "direct_position", 0) == 0) {
            Utils.setPref(getActivity(), "direct_position", 5);
        }
        if (Utils.getPref(getActivity(), "rotate_position", 0) == 0) {
            Utils.setPref(getActivity(), "rotate_position", 7);
        }
    }

    /**
     * True when a reply requests no app open ad and does not disable the account, so that onFinish
     * moves on without an app open ad.
     */
    private boolean moveOnWhenFinished = false;

    /**
     * Posts the config request when online and moves straight on when offline. The response
     * handler decides everything after that.
     */
    public void UpdateAppData() {
        Log.e("SplashActivity", "UpdateAppData: "+Utils.isInternetConnected(SplashActivity.this));
        if (Utils.isInternetConnected(this)) {
            try {
                RequestParams paramdb = DataUrls.getawstart(getActivity());
                AsyncHttpClient client = new AsyncHttpClient();
                // A 60 second timeout, given in milliseconds.
                client.setTimeout(60 * 1000);
                client.setEnableRedirects(true);
                // The user agent comes from the stored User_Agent preference and is empty when
                // unset.
                client.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));

                // The request parameters and URL both come from DataUrls for this activity.
                client.post(getActivity(), DataUrls.getUrlAwstart(getActivity()), paramdb, new MyUpdateAppDataResponseHandler());
            } catch (Exception e) {
                Debug.PrintException(e);
            }

        } else {
            startMainActivity();
        }
    }

    /**
     * Marks the app as opened, writes defaults and schedules checkConnection. It runs from several
     * consent paths and from the offline branch of loadOpenAds.
     */
    public void loadData() {
        Utils.setPref(SplashActivity.this.getActivity(), "appopen", "yes");
        Utils.setPref(SplashActivity.this.getActivity(), "typeofwhats", "WAdata");

        boolean isNewDay = false;
        if (!Utils.getPref(this, "LAST_META_DATE", "").equals("")) {
            String lastDate = Utils.getPref(this, "LAST_META_DATE", "");
            String todayDate = Utils.format(new Date().getTime(), "dd-MM-yyyy");
            isNewDay = !lastDate.equals(todayDate);
        }
        // Defaults are written before the fetch is scheduled, so the reply's values overwrite them
        // and not the other way round.
        writeDefaultSettings();
        // Removing first cancels a run still pending from an earlier call, so at most one check is
        // queued. The 1 ms delay defers the fetch until after the current callback returns.
        handler.removeCallbacks(checkConnection);
        handler.postDelayed(checkConnection, 1);

    }

    /**
     * Connectivity is checked again when the run happens; offline it moves on without fetching,
     * and UpdateAppData repeats the same check.
     */
    Runnable checkConnection = new Runnable() {
        @Override
        public void run() {
            Log.e("SplashActivity", "UpdateAppData Call66:");
            if (Utils.isInternetConnected(SplashActivity.this)) {
                Log.e("SplashActivity", "UpdateAppData Call66:");
                UpdateAppData();
                Log.e("SplashActivity", "UpdateAppData Call66:");

            } else {
                startMainActivity();
            }
        }
    };

    private long secondsRemaining;
    /**
     * Target of startMainActivity and of AppOpenAdManager, set on entry to loadOpenAds.
     */
    private Class<?> nextActivity;

    /**
     * Entry point for the splash flow, given the activity to open afterwards.
     */
    public void loadOpenAds(Class<?> activityClass) {
        nextActivity = activityClass;
        try {
            // Lets the window extend past the system bars; any failure is ignored so the flow
            // continues.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception ignored) {}

        // Portrait is locked only below Android 8.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A purchased ad removal skips consent, the config fetch and the ad manager entirely.
        if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            Debug.e(LOG_TAG, "Ads are disabled due to purchase.");
            startMainActivity();
            return;
        }

        appOpenAdManager = new AppOpenAdManager(nextActivity);
        try {
            // Offline skips consent and goes to loadData, whose scheduled check then moves on
            // without a fetch.
            if (Utils.isInternetConnected(this)) {
                gatherConsent();
            } else {
                loadData();
            }
        } catch (Exception e) {
        }

        Debug.e(LOG_TAG, "UpdateAppData Call55:");

        // Runs synchronously right after the asynchronous consent request starts, so in debug mode
        // the test ids are in place before any reply arrives.
        if(ChangeConstants.DEBUG) {
            ChangeConstants.addUnitOpenadsId = ChangeConstants.addTestUnitOpenAdsId;
            ChangeConstants.addUnitBannerId = ChangeConstants.addTestUnitBannerId;
            ChangeConstants.addUnitInterstitialId = ChangeConstants.addTestUnitInterstitialId;
            ChangeConstants.addUnitNativeId = ChangeConstants.addTestUnitNativeId;
            ChangeConstants.addUnitRewardInterstitialId = ChangeConstants.addTestUnitRewardInterstitialId;
            ChangeConstants.addUnitRewardId = ChangeConstants.addTestUnitRewardId;
            ChangeConstants.FbNativeAd = "YOUR_PLACEMENT_ID";
            Debug.e(LOG_TAG, "LoadGoogleInterstital onResume: inters. Id::" + ChangeConstants.addUnitInterstitialId);
        }
    }

    /**
     * Starts the target right away and finishes the splash one second later. The Handler binds to
     * the calling thread's looper, so this must run on a looper thread such as the main thread.
     */
    public void startMainActivity() {
        Utils.startActivity(getActivity(), nextActivity);
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    /**
     * Single-method callback for reporting that showing an ad has finished.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
