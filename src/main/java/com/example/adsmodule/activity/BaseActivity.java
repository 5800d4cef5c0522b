package com.example.adsmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.R;
import com.example.adsmodule.rewardsAds.RewardsAdsUtils;
import com.example.adsmodule.rewardsAds.RewardsInterstitialAdsUtils;
import com.example.adsmodule.utils.AddUtils;
import com.example.adsmodule.utils.AlertDialogManager;
import com.example.adsmodule.utils.BannerType;
import com.example.adsmodule.utils.BetterActivityResult;
import com.example.adsmodule.utils.ChangeConstants;
import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Debug;
import com.example.adsmodule.utils.GsonUtils;
import com.example.adsmodule.utils.Utils;
import com.example.adsmodule.views.dialog.MaterialProgressDialog;
import com.example.adsmodule.views.dialog.ProgressDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;

import java.util.UUID;

public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, so it points at the most recently created instance of any subclass and
     * keeps a reference to it.
     */
    public static BaseActivity baseActivity;
    /**
     * Static, so an ad loaded while one screen is open can be shown from another. It is set by the
     * load callbacks and set back to null once the ad shows, when it fails to show, or when it is
     * dismissed.
     */
    public static InterstitialAd googleInterstitialAd;
    /**
     * Tracks whether googleInterstitialAd holds a loaded ad. Several show paths test both this
     * flag and the reference before calling show.
     */
    static boolean isInterstitialLoaded;
    /**
     * Created by a field initializer, so the launcher exists before onCreate runs.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    /**
     * Banner container. It stays null until startLoadAdd (with the caller's view id) or
     * loadGoogleBannerAdd (with R.id.adLayout) looks it up, and most banner methods skip their
     * work while it is null.
     */
    public FrameLayout addLayout;
    /**
     * Uses the runtime class name, so log lines name the concrete subclass rather than this base
     * class.
     */
    public String TAG = this.getClass().getName();
    public AlertDialogManager alert = new AlertDialogManager();
    /**
     * Created during construction on the activity's thread, so every runnable posted here runs on
     * the main looper. onDestroy, clearAdView and removeAd remove the banner runnables from it.
     */
    public Handler handler = new Handler();
    /**
     * Replaced by initProgressDialog. It is shown while an interstitial is pending and dismissed
     * by the show, failure and load callbacks.
     */
    public ProgressDialog progressDialog;
    /**
     * True between onResume and onPause. The delayed show runnables check it so that an
     * interstitial does not appear while the activity is paused.
     */
    public boolean showAd_isinfore = true;
    /**
     * isAdloaded is the banner-loaded flag, set by loadAdd and adGoogleListener. isHide is the
     * phase of hideUnhideAd. isKeyboardShowing starts true, and while it stays true hideUnhideAd
     * never makes the container visible; no code shown here sets it to false.
     */
    protected boolean isAdloaded = false, isHide = false, isKeyboardShowing = true,
            isHideUnhideStop = false;
    protected RewardsAdsUtils rewardsAdsUtils;
    protected RewardsInterstitialAdsUtils rewardsInterstitialAdsUtil;

    private AdView mAdmobAdView;
    LinearLayout llBannerPlaceHolder;
    /**
     * Read once at construction. It chooses the request extras in getBannerRequest and the size in
     * loadGoogleBannerAdd.
     */
    protected BannerType bannerType = ChangeConstants.addBannerType;
    MaterialProgressDialog materialProgressDialog;
    /**
     * Holds the last loaded native ad, so showOnlynative can show it again without a new request;
     * destronative releases it.
     */
    NativeAd gnativeAd = null;

    /**
     * Set from the argument of loadGoogleBannerAdd and cleared when a banner fails to load.
     */
    private boolean isRetry = false;

    /**
     * isFromFB is reset to false whenever an interstitial reports that it was shown.
     */
    private boolean isFromGoogle = false, isFromFB = false;

    /**
     * Attaches full-screen callbacks to the shared interstitial and does nothing when none is
     * loaded. On dismissal it resets the ad counter and clears the shared ad; when a listener is
     * given it also notifies that listener and starts the next preload.
     */
    private void HandleGoogleInters(Activity activity, OnAdsListner onAdsListner) {
        if (googleInterstitialAd != null) {
            googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.e("DataHEre", "click");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.e(TAG, "process ******* onAdClosed");
                    // Resetting the counter makes the equality check in LoadGoogleInterstital
                    // start again from the beginning before another preload is allowed.
                    Utils.resetAdCounter(activity);
                    // Set to null so that LoadGoogleInterstital, which loads only while the
                    // reference is null, can fetch a new ad.
                    googleInterstitialAd = null;
                    if (onAdsListner != null) {
                        Log.e("DataHEre", "here");
                        onAdsListner.onAdsDismissed();
                        // A new ad is requested only on this listener branch, right after the
                        // caller has been told to continue.
                        LoadGoogleInterstital();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failure to show still ends in onAdsDismissed, so the caller continues as
                    // if the ad had been closed. The listener is not null-checked on this path.
                    googleInterstitialAd = null;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("DataHEre", "here");
                    onAdsListner.onAdsDismissed();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.e("DataHEre", "full");
                    // The reference is dropped as soon as the ad is on screen, because an
                    // InterstitialAd object can be shown only once. The progress dialog that
                    // covered the wait is dismissed here.
                    googleInterstitialAd = null;
                    if (progressDialog != null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    if (isFromFB) isFromFB = false;
                }
            });
        }
    }

    /**
     * Same callback set as HandleGoogleInters, with three differences: dismissal neither resets
     * the counter nor preloads, and a failure to show leaves the progress dialog open.
     * LoadGoogleInterstitalcom uses this variant.
     */
    private void HandleGoogleInters2(Activity activity, OnAdsListner onAdsListner) {
        if (googleInterstitialAd != null) {
            googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.e("DataHEre", "click");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.e(TAG, "process ******* onAdClosed");
                    googleInterstitialAd = null;
                    if (onAdsListner != null) {
                        Log.e("DataHEre", "here");
                        onAdsListner.onAdsDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    googleInterstitialAd = null;
                    Log.e("DataHEre", "here");
                    onAdsListner.onAdsDismissed();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.e("DataHEre", "full");
                    googleInterstitialAd = null;
                    if (progressDialog != null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    if (isFromFB) isFromFB = false;
                }
            });
        }
    }

    /**
     * Converts the container width from pixels to dp for an anchored adaptive banner. Before
     * layout the width is 0, so the screen width is used instead. For example, 1080 px at density
     * 2.75 gives 392.7, which truncates to 392 dp.
     */
    private AdSize getAdSize(FrameLayout adContainerView) {
        float widthPixels = adContainerView.getWidth();
        Log.e("TAG", "getAdSize676767: "+widthPixels );
        if (widthPixels == 0) {
            // Falls back to the full display width when the container has not been measured yet.
            widthPixels = getResources().getDisplayMetrics().widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;
        Log.e("TAG", "getAdSize67676700: "+getResources().getDisplayMetrics().widthPixels );
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * For COLLAPSABLE banners it adds AdMob network extras that anchor the collapsible banner at
     * the bottom, with a new random UUID as the request id on each call. Every other type gets a
     * plain request.
     */
    private AdRequest getBannerRequest() {
        AdRequest.Builder adRequest;
        switch (bannerType) {
            case COLLAPSABLE:
                Log.e(TAG, "getBannerRequest: collapsable ");
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                // A new UUID on each call means each banner load is treated as a separate
                // collapsible request.
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
                break;
            case BANNER:
            case ADAPTIVE:
            default:
                adRequest = new AdRequest.Builder();
                break;
        }
        return adRequest.build();
    }


    /**
     * Builds a new AdView for each call, takes the unit id from preferences (falling back to
     * ChangeConstants), and replaces whatever the container held. loadBannerAd calls it only when
     * reload_ad_view is on.
     */
    private void loadGoogleBannerAdd(boolean isTrue) {
        Debug.e(TAG, "loadGoogleBannerAdd Call||");
        isRetry = isTrue;
        if (addLayout == null) {
            addLayout = findViewById(R.id.adLayout);

            try {
                // On devices whose model name contains "nexus", the container is switched to
                // software rendering.
                if (Build.MODEL.toLowerCase().contains("nexus")) {
                    addLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }

        }
        mAdmobAdView = new AdView(getActivity());
        mAdmobAdView.setAdUnitId(Utils.getPref(getActivity(), Constant.addUnitBannerId, ChangeConstants.addUnitBannerId));
        if (addLayout != null) {
            addLayout.removeAllViews();
            addLayout.addView(mAdmobAdView);
        }
        // This first size is kept only when bannerType matches none of the cases below; BANNER
        // uses the fixed 320x50 size, and the adaptive types recompute the width.
        AdSize adSize = getAdSize(addLayout);
        Log.d("TAG", "loadGoogleBannerAdd: "+bannerType );
        Log.d("TAG", "loadGoogleBannerAdd: "+ChangeConstants.addBannerType );
        switch (bannerType) {
            case BANNER:
                adSize = AdSize.BANNER;
                break;
            case ADAPTIVE:
            case COLLAPSABLE:
                adSize = getAdSize(addLayout);
                break;
        }
        // An AdView needs its size set before loadAd, so this line must stay ahead of the request.
        mAdmobAdView.setAdSize(adSize);
        if (mAdmobAdView != null) {
            // A banner already marked as loaded is not requested again; the AdView is still
            // attached to the container.
            if (!isAdloaded) {
                AdRequest adRequest = getBannerRequest();
                Utils.showBannerToast(getActivity());
                mAdmobAdView.loadAd(adRequest);
            }
        }
        // The listener is set in the same main-thread call as loadAd, and the load result arrives
        // later, so the callbacks are still received.
        mAdmobAdView.setAdListener(adGoogleListener);
    }

    /**
     * Binds each asset view from the natve_populate layout to the ad. Optional assets that the ad
     * lacks are hidden: most use INVISIBLE, which keeps their space, while the icon uses GONE,
     * which collapses it.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The media view gets its content before setNativeAd, which the SDK then uses to fill the
        // MediaView.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
        }
        // The star rating view is hidden in every case, even after a rating was set just above.
        adView.getStarRatingView().setVisibility(View.GONE);

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from `nativeAd`.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Video callbacks are registered only when the ad carries video, and the end callback does
        // nothing beyond the default.
        if (vc.hasVideoContent()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

    }

    /**
     * The random value is only logged; the method always goes on to the Google interstitial
     * preload.
     */
    public void LoadBothInterstitalAd() {
        int random = Utils.getRandomAd(getApplicationContext());
        Debug.e(TAG, "*** getRandomAd **" + random);
        LoadGoogleInterstital();
    }

    /**
     * Preloads an interstitial only when the display_interstitial preference is on, the account
     * and ad view are not disabled, no ad is already held, and progress_ad_count equals
     * ad_counter_progress. With progress_ad_count set to 3, a load starts only when the counter
     * reads exactly 3; at 2 or 4 nothing happens. Any exception is logged and swallowed.
     */
    public void LoadGoogleInterstital() {
        if (Utils.getPref(getActivity(), "display_interstitial", false)) {
            try {
                Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: googleInterstitialAd " + googleInterstitialAd);
                Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: isInterstitialLoaded  " + isInterstitialLoaded);
                Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: condition " + (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())
                ));
                if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity()))
                {
                    if (googleInterstitialAd == null &&
                            Utils.getPref(BaseActivity.this, "progress_ad_count", 1) == Utils.getPref(BaseActivity.this, "ad_counter_progress", 0)) {
                        Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: googleInterstitialAd " + googleInterstitialAd);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        Utils.showInterstitialToast(getActivity());
                        Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: adRequest " + adRequest);

                        // The load is asynchronous. On success the ad is stored in the static
                        // field so that any instance can show it later.
                        InterstitialAd.load(BaseActivity.this, Utils.getPref(getActivity(), Constant.addUnitInterstitialId, ChangeConstants.addUnitInterstitialId), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: onAdLoaded " + interstitialAd);
                                googleInterstitialAd = interstitialAd;
                                isInterstitialLoaded = true;
                                Log.i(TAG, "onAdLoaded");

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: onAdFailedToLoad" + new Gson().toJson(loadAdError));
                                // Handle the error
                                Log.d(TAG, loadAdError.toString());
                                googleInterstitialAd = null;

                                isInterstitialLoaded = false;

                                Log.e(TAG, "LoadGoogleInterstital: fail to load ");
                                // A failed load resets the counter, so the equality check has to
                                // be met again before the next attempt.
                                Utils.resetAdCounter(BaseActivity.this.getActivity());
                                if (isInterstitialLoaded) {
                                    googleInterstitialAd.show(BaseActivity.this.getActivity());
                                    googleInterstitialAd = null;
                                    isInterstitialLoaded = false;
                                }
                            }
                        });
                        HandleGoogleInters(getActivity(), null);

                    }

                }
            } catch (Exception e) {
                Debug.PrintException(e);
                Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital:exception " + e);
            }
        }
    }


    /**
     * Loads and shows on demand, with no display_interstitial or counter gate. If no ad is held it
     * loads one and shows it on success; if one is held it shows that ad at once. When ads are
     * disabled it calls the listener immediately. The listener must be non-null, because the
     * failure and disabled paths call it without a check.
     */
    public void LoadGoogleInterstitalcom(OnAdsListner onAdsListner) {
        try {
            Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: not googleInterstitialAd " + googleInterstitialAd);
            Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: not isInterstitialLoaded " + isInterstitialLoaded);
            Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: condition " + (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())
            ));
            if (!Utils.IsAccountDisabled(getActivity()) && !Utils.IsAdViewDisabled(getActivity())) {
                if (googleInterstitialAd == null) {
                    Debug.e(TAG, "TAGGrlprocessAd6: googleInterstitialAd " + googleInterstitialAd);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    Utils.showInterstitialToast(getActivity());
                    InterstitialAd.load(BaseActivity.this, Utils.getPref(getActivity(), Constant.addUnitInterstitialId, ChangeConstants.addUnitInterstitialId), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: onAdLoaded " + interstitialAd);

                            googleInterstitialAd = interstitialAd;
                            isInterstitialLoaded = true;
                            Log.i(TAG, "onAdLoaded");
                            if (googleInterstitialAd != null) {
                                Debug.e(TAG, "processDirectAd: googleInterstial is not null....");
                                // The callback variant without counter reset or preload is
                                // attached before showing, so dismissal only notifies this caller.
                                HandleGoogleInters2(getActivity(), onAdsListner);
                            } else {
                                Debug.e(TAG, "processDirectAd: googleInterstial is null....");
                                LoadGoogleInterstital();
                            }

                            // With show_progress on, the show is delayed by PROGRESS_DELAY while
                            // the dialog opened by processDirectAd2 stays up. Otherwise the dialog
                            // is closed and the ad is shown at once.
                            if (Utils.getPref(getActivity(), "show_progress", false)) {
                                ShowGoogleAdAfterDelay2();
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                googleInterstitialAd.show(getActivity());
                                googleInterstitialAd = null;
                                isInterstitialLoaded = false;
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital: onAdFailedToLoad "+GsonUtils.objectToJson(loadAdError));

                            // On load failure the waiting dialog is closed and the caller is told
                            // to continue, so navigation is not blocked.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            onAdsListner.onAdsDismissed();
                            googleInterstitialAd = null;

                            isInterstitialLoaded = false;
                        }
                    });
                } else {
                    // An ad that is already held is marked loaded and goes through the same show
                    // path, with no network request.
                    isInterstitialLoaded = true;
                    Log.i(TAG, "onAdLoaded");
                    if (googleInterstitialAd != null) {
                        Debug.e(TAG, "processDirectAd: googleInterstial is not null....");
                        HandleGoogleInters2(getActivity(), onAdsListner);
                    } else {
                        Debug.e(TAG, "processDirectAd: googleInterstial is null....");
                        LoadGoogleInterstital();
                    }

                    if (Utils.getPref(getActivity(), "show_progress", false)) {
                        ShowGoogleAdAfterDelay2();
                    } else {
                        googleInterstitialAd.show(getActivity());
                        googleInterstitialAd = null;
                        isInterstitialLoaded = false;
                    }
                }
            } else {
                onAdsListner.onAdsDismissed();
            }
        } catch (Exception e) {
            Debug.e(TAG, "LocalBaseActivitykkkkkLoadGoogleInterstital:exception " + e);
            Debug.PrintException(e);
        }
    }


    /**
     * Opens the progress dialog and, after PROGRESS_DELAY ms (default 1000), shows the held ad if
     * it is still loaded and the activity is in the foreground. If the activity was paused it only
     * closes the dialog. If the ad was dropped in the meantime it starts a preload instead.
     * progressDialog must be non-null; the callers create it through initProgressDialog first.
     */
    public void ShowGoogleAdAfterDelay() {
        try {
            if (googleInterstitialAd != null) {
                progressDialog.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (googleInterstitialAd != null && isInterstitialLoaded) {
                            if (showAd_isinfore) {
                                googleInterstitialAd.show(BaseActivity.this.getActivity());
                                googleInterstitialAd = null;
                                isInterstitialLoaded = false;
                            } else {
                                progressDialog.dismiss();
                            }
                        } else {
                            LoadGoogleInterstital();
                        }
                    }
                }, Utils.getPref(getActivity(), "PROGRESS_DELAY", 1000));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Same delayed show, except that it does not open the dialog itself and does nothing when the
     * ad has gone by the time the delay ends.
     */
    public void ShowGoogleAdAfterDelay2() {
        try {
            if (googleInterstitialAd != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (googleInterstitialAd != null) {
                            if (isInterstitialLoaded) {
                                if (showAd_isinfore) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    googleInterstitialAd.show(BaseActivity.this.getActivity());
                                    googleInterstitialAd = null;
                                    isInterstitialLoaded = false;
                                } else {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }
                }, Utils.getPref(getActivity(), "PROGRESS_DELAY", 1000));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Cancels the three banner runnables, then empties the container unless reload_ad_view is on.
     * doGone chooses GONE, which collapses the space, or INVISIBLE, which keeps it, and the change
     * applies only while the container is VISIBLE.
     */
    public void clearAdView(boolean doGone) {
        try {
            handler.removeCallbacks(startLoadAdd);
            handler.removeCallbacks(waitforloadAD);
            handler.removeCallbacks(hideUnhideAd);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        try {
            if (!Utils.getPref(getActivity(), "reload_ad_view", false)) {
                if (addLayout != null) {
                    addLayout.removeAllViews();
                    if (doGone) {
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Destroys the cached native ad and sets the reference to null, so the next showOnlynative
     * fetches a new one.
     */
    public void destronative() {
        if (gnativeAd != null) {
            gnativeAd.destroy();
            gnativeAd = null;
        }
    }

    /**
     * Returns this activity, so code written in fragment style can call getActivity() unchanged.
     */
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * Compares the display's width and height. Only width greater than height counts as landscape,
     * and square or taller displays report portrait; for example, 1920x1080 gives landscape and
     * 1080x1080 gives portrait.
     */
    public int getScreenOrientation() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        if (display.getWidth() == display.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {
            if (display.getWidth() < display.getHeight()) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else
                orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return Configuration.ORIENTATION_PORTRAIT;

        }
        return Configuration.ORIENTATION_LANDSCAPE;

    }

    /**
     * Dismisses any dialog that is showing before replacing it, so the old one is not left on
     * screen. The new dialog can be cancelled unless the rotate_data preference is on.
     */
    public ProgressDialog initProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(!Utils.getPref(getActivity(), "rotate_data", false));
        return progressDialog;
    }

    public void isHideUnhideStop(boolean flag) {
        this.isHideUnhideStop = flag;
    }

    /**
     * Polling step: loadAdd posts this again after 1 ms while AddUtils reports that no ad is
     * loaded.
     */
    protected Runnable waitforloadAD = new Runnable() {
        @Override
        public void run() {
            loadAdd();
        }
    };

    /**
     * Posted by startLoadAdd; it skips the load when the device is offline.
     */
    protected Runnable startLoadAdd = new Runnable() {
        @Override
        public void run() {

            if (Utils.isInternetConnected(getActivity())) {
                loadAdd();
            }
        }
    };

    /**
     * When reload_ad_view is on, the banner is built directly. Otherwise, if AddUtils already has
     * an ad, it is attached, marked loaded, and a hide/unhide cycle is scheduled 3 s later. If
     * AddUtils has no ad, the container is hidden, AddUtils is asked to load one, and this method
     * checks again 1 ms later. Polling continues until an ad is loaded, the device goes offline,
     * or the runnable is removed.
     */
    public void loadAdd() {
        if (Utils.isInternetConnected(getActivity())) {
            // Removes any pending poll first, so that at most one waitforloadAD is queued.
            handler.removeCallbacks(waitforloadAD);
            if (Utils.getPref(getActivity(), "reload_ad_view", false)) {
                loadBannerAd();
            } else {
                if (AddUtils.isAdloaded(getActivity())) {
                    loadBannerAd();
                    isAdloaded = true;
                    // Removing before posting keeps a single pending rotation.
                    handler.removeCallbacks(hideUnhideAd);
                    handler.postDelayed(hideUnhideAd, 3000);
                } else {
                    isAdloaded = false;
                    if (addLayout != null) {
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    }
                    AddUtils.checkForloadAdd(getActivity(), addLayout);
                    handler.postDelayed(waitforloadAD, 1);
                }
            }
        }
    }

    // Toggles the banner between hidden and shown every 3 seconds unless rotation is stopped.
    protected Runnable hideUnhideAd = new Runnable() {
        @Override
        public void run() {
            Debug.e(TAG, "canShowRotateAd:isHideUnhideStop " + isHideUnhideStop);
            Debug.e(TAG, "canShowRotateAd:isHide " + isHide);
            Debug.e(TAG, "canShowRotateAd:addLayout " + addLayout);
            // When rotation is stopped, the phase resets and the container is only shown again,
            // with no further posts.
            if (isHideUnhideStop) {
                isHide = false;
                if (addLayout != null) {
                    if (addLayout.getVisibility() == View.GONE) {
                        if (!isKeyboardShowing) {
                            addLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // One cycle takes two runs: the first hides the container and posts again in 3 s,
                // and the second shows it and posts nothing. The container is therefore hidden for
                // about 3 s per trigger, and rotateAd or loadAdd starts the next cycle.
                if (!isHide) {
                    //Hide
                    isHide = true;
                    if (addLayout != null) {
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    }
                    handler.postDelayed(hideUnhideAd, 3000);
                } else {
                    //Unhide
                    isHide = false;
                    if (addLayout != null) {
                        if (addLayout.getVisibility() == View.GONE) {
                            // The container is shown again only when the keyboard flag is false.
                            if (!isKeyboardShowing) {
                                addLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Needs a network connection and a resolved container. With reload_ad_view on, it builds this
     * class's own AdView only when there is none or it has not loaded. Otherwise it puts the
     * AdView from AddUtils into the container in place of whatever was there.
     */
    public void loadBannerAd() {
        Debug.e(TAG, "loadBannerAd ||");
        if (Utils.isInternetConnected(getActivity())) {
            if (addLayout != null) {
                try {
                    if (Utils.getPref(getActivity(), "reload_ad_view", false)) {
                        if (mAdmobAdView == null || !isAdloaded) {
                            Debug.e(TAG, "loadBannerAd  IN ||");
                            // The random value is only logged and does not affect which banner
                            // loads.
                            int random = Utils.getRandomAd(getApplicationContext());
                            Debug.e(TAG, "*** getRandomAd **" + random);
                            loadGoogleBannerAdd(true);
                        }
                    } else {
                        Debug.e(TAG, "AddUtils.getAdView Call");
                        addLayout.removeAllViews();
                        addLayout.addView(AddUtils.getAdView(getActivity(), addLayout));
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
    }

    /**
     * Stores this instance in the static field and sets the shared storage paths: the public
     * Pictures directory and the app's external cache directory with a trailing slash. Failures,
     * such as a null cache directory, are ignored. The dialog is created here so that later show
     * paths find it non-null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        try {
            Constant.storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            Constant.RootDirPath = getExternalCacheDir().getAbsolutePath() + "/";
        } catch (Exception e) {

        }
        progressDialog = initProgressDialog();
    }

    /**
     * Banner callbacks. A failure hides the container, shows the placeholder unless rotate_data is
     * on, clears the loaded flag and destroys the AdView, so the next loadBannerAd creates a new
     * one. A success shows the container and hides the placeholder. The try blocks absorb a null
     * container or placeholder.
     */
    private AdListener adGoogleListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            try {
                addLayout.setVisibility(View.GONE);
                if (!Utils.getPref(getActivity(), "rotate_data", false)) {
                    llBannerPlaceHolder.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            try {
                isAdloaded = false;
                if (mAdmobAdView != null) {
                    // Destroying the view and setting the reference to null satisfies the
                    // "mAdmobAdView == null" check in loadBannerAd on the next attempt.
                    mAdmobAdView.destroy();
                    mAdmobAdView = null;
                }
                Debug.e("LocalBaseActivity", "isRetry:|| " + isRetry);
                if (isRetry) {
                    isRetry = false;
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            try {
                isAdloaded = true;
                addLayout.setVisibility(View.VISIBLE);
                llBannerPlaceHolder.setVisibility(View.GONE);
            } catch (Exception e1) {
                Debug.PrintException(e1);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();

        }
    };

    /**
     * The runnables are removed before super.onDestroy so that none of them runs against a
     * destroyed activity, and the AdView is destroyed to end its loading.
     */
    @Override
    public void onDestroy() {
        try {
            handler.removeCallbacks(startLoadAdd);
            handler.removeCallbacks(waitforloadAD);
            handler.removeCallbacks(hideUnhideAd);
            Debug.e(TAG, "Desttoy");

            if (mAdmobAdView != null) {
                mAdmobAdView.destroy();
                mAdmobAdView = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    /**
     * Shows the held interstitial when one exists, and does nothing when none is held. Its
     * callback resets the counter and starts a new preload on dismissal. It returns early unless
     * the device is online and the ad view is not disabled.
     */
    public void onDownloadInterstitalAD(Activity context) {
        try {
            if (!(Utils.isInternetConnected(getActivity()) && !Utils.IsAdViewDisabled(context))) {
                return;
            }

            if (googleInterstitialAd != null) {

                googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Debug.e(TAG, "onAdClosed");
                        Utils.resetAdCounter(context);

                        LoadBothInterstitalAd();

                        googleInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Log.e(TAG, "LoadGoogleInterstital: fail to load ");

                        googleInterstitialAd = null;
                        isInterstitialLoaded = false;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (isInterstitialLoaded) {
                            googleInterstitialAd.show(BaseActivity.this.getActivity());
                            googleInterstitialAd = null;
                            isInterstitialLoaded = false;
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        googleInterstitialAd = null;
                        Debug.e(TAG, "onAdOpened");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (isFromFB) isFromFB = false;
                    }
                });
                Debug.e(TAG, "*** DISABLE_AD **" + Utils.IsAdViewDisabled(context));
                if (!Utils.IsAdViewDisabled(context)) {
                    int random = Utils.getRandomAd(getApplicationContext());
                    boolean isGoogleLoaded = isInterstitialLoaded;

                    Debug.e(TAG, "*** getRandomAd **" + random);
                    boolean isGoogle = true;
                    boolean isShowAd;
                    // Every branch sets isShowAd from isInterstitialLoaded, so the random value
                    // changes only isGoogle, and isGoogle stays true whenever isShowAd is true.
                    // The ad therefore shows exactly when it is loaded; otherwise a preload is
                    // started.
                    if (random == 1) {
                        isShowAd = isInterstitialLoaded;
                        if (!isShowAd) {
                            isGoogle = false;
                        }
                    } else if (random == 2) {
                        isShowAd = isInterstitialLoaded;
                    } else {
                        isShowAd = isInterstitialLoaded;
                        if (!isShowAd) {
                            isGoogle = false;
                        }
                    }
                    Debug.e(TAG, "*******************************************************");
                    Debug.e(TAG, "*** isAdLoaded : " + isShowAd);
                    Debug.e(TAG, "*** isGoogleAdLoaded : " + isGoogleLoaded);
                    Debug.e(TAG, "*** isShowGoogle: " + isGoogle);

                    Debug.e(TAG, "*******************************************************");
                    if (isShowAd) {
                        // With show_progress on, the show goes through the dialog and the delay;
                        // otherwise it is shown immediately and the shared reference is cleared.
                        if (Utils.getPref(context, "show_progress", false)) {
                            progressDialog = initProgressDialog();
                            if (isGoogle) {
                                if (isGoogleLoaded) {
                                    ShowGoogleAdAfterDelay();
                                }
                            }
                        } else {
                            if (isGoogle) {
                                if (isGoogleLoaded) {
                                    Debug.e(TAG, "isGoogleAdLoaded");
                                    googleInterstitialAd.show(getActivity());
                                    googleInterstitialAd = null;
                                    isInterstitialLoaded = false;
                                }
                            }
                        }
                    } else {
                        LoadBothInterstitalAd();
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * The foreground flag is cleared first, so a delayed show that fires while the activity is
     * paused only closes its dialog. Both banner sources are paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        showAd_isinfore = false;
        try {
            if (AddUtils.isAdNotNull(getActivity()) && AddUtils.isAdloaded(getActivity())) {
                AddUtils.pauseAdd(getActivity());
            }
            if (mAdmobAdView != null) {
                mAdmobAdView.pause();
            }

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Maps each known permission request code to a broadcast, and ignores any other code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.READ_WRITE_PERMISSION_PRACTICE) {
            setPermissionBroadcast();
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_MYWORKS) {
            setPermissionmyworkBroadcast();
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_TATTOOIDES) {
            setPermissiontattosidesBroadcast();
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_CAMERA) {
            setPermissioncameraidesBroadcast();
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_GALLERY) {
            setPermissiongallerysidesBroadcast();
        }
    }

    /**
     * Sets the foreground flag again. Banner loading restarts with R.id.adLayout only when
     * AddUtils holds a loaded ad, and this class's own AdView is resumed if it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAd_isinfore = true;
        Debug.e(TAG, "LocalBaseActivity :: onResume");


        Debug.e(TAG, "0");
        try {
            if (AddUtils.isAdNotNull(getActivity()) && AddUtils.isAdloaded(getActivity())) {
                AddUtils.resumeAdd(getActivity());
                Debug.e(TAG, "1");
                startLoadAdd(R.id.adLayout);
            }
            if (mAdmobAdView != null) {
                Debug.e(TAG, "2");
                mAdmobAdView.resume();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Counts one ad opportunity. When every gate passes, both counters are incremented, and a
     * preload starts once ad_counter_progress equals progress_ad_count.
     */
    public void processAd() {
        try {
            if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity())) {
                    if (!Utils.IsAdViewDisabled(getActivity())) {
                        if (Utils.isInternetConnected(getActivity())) {
                            Utils.incrementCommonCounter(getActivity());
                            Utils.incrementAdCounter(getActivity());

                            if (Utils.getPref(this, "progress_ad_count", 1) == Utils.getPref(this, "ad_counter_progress", 0)) {
                                LoadGoogleInterstital();
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Same gates as processAd, but it increments the second counter through incrementAdCounter2
     * and never starts a load.
     */
    public void processAdCom2() {
        try {
            if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity())) {
                    if (!Utils.IsAdViewDisabled(getActivity())) {
                        if (Utils.isInternetConnected(getActivity())) {
                            Utils.incrementCommonCounter(getActivity());
                            Utils.incrementAdCounter2(getActivity());
                        }
                    }
                }

            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Shows a ready interstitial before the caller moves on. Each branch that does not show an ad
     * calls the listener immediately with a fade transition; when an ad is shown, the listener is
     * called from HandleGoogleInters once the ad is dismissed or fails.
     */
    public void processDirectAd(Activity context, OnAdsListner listener) {
        if (Utils.getPref(getActivity(), "display_interstitial", false)) {
            try {
                // Users who bought ad removal, offline devices, and disabled ad views all skip
                // straight to the listener.
                if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)
                        || !Utils.isInternetConnected(getActivity()) || Utils.IsAdViewDisabled(context)) {
                    listener.onAdsDismissed();
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    Debug.e(TAG, "ProcessDir");
                    if (googleInterstitialAd != null) {
                        boolean isGoogleLoaded = false;
                        if (googleInterstitialAd != null) {
                            Debug.e(TAG, "processDirectAd: googleInterstial is not null....");

                            // The listener is attached before any show, so closing the ad resumes
                            // the caller's navigation.
                            HandleGoogleInters(context, listener);
                        } else {
                            Debug.e(TAG, "processDirectAd: googleInterstial is null....");
                            LoadGoogleInterstital();
                        }
                        if (Utils.getPref(context, Constant.DISABLE_AD, false)) {
                            listener.onAdsDismissed();
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        } else {
                            if (googleInterstitialAd != null) {
                                isGoogleLoaded = isInterstitialLoaded;
                            }

                            Debug.e(TAG, "*******************************************************");
                            Debug.e(TAG, "*** isAdLoaded : " + isGoogleLoaded);
                            Debug.e(TAG, "*** isGoogleAdLoaded : " + isGoogleLoaded);
                            Debug.e(TAG, "*** isShowGoogle: " + isGoogleLoaded);
                            Debug.e(TAG, "*******************************************************");
                            if (isGoogleLoaded) {
                                Debug.e("LocalBaseActivity", "counter: " + Utils.getPref(context, "ad_counter_progress", 0));
                                Debug.e("LocalBaseActivity", "PROGRESS_AD_COUNT: " + Utils.getPref(context, "progress_ad_count", 1));
                                // Strict less-than: with progress_ad_count at 3, the ad shows only
                                // once ad_counter_progress is 4 or more. At exactly 3, the ad that
                                // LoadGoogleInterstital preloaded stays held for a later call.
                                if (Utils.getPref(context, "progress_ad_count", 1) < Utils.getPref(context, "ad_counter_progress", 0)) {
                                    if (Utils.getPref(context, "show_progress", false)) {
                                        progressDialog = initProgressDialog();
                                        if (isGoogleLoaded) {
                                            ShowGoogleAdAfterDelay();
                                        }
                                    } else {
                                        if (isGoogleLoaded) {
                                            Debug.e(TAG, "isGoogleAdLoaded");
                                            googleInterstitialAd.show(getActivity());
                                            googleInterstitialAd = null;
                                            isInterstitialLoaded = false;
                                        }
                                    }
                                } else {
                                    listener.onAdsDismissed();
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                }
                            } else {
                                // No loaded ad means a preload starts and the caller continues
                                // without waiting.
                                LoadBothInterstitalAd();
                                listener.onAdsDismissed();
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            }
                        }
                    } else {
                        listener.onAdsDismissed();
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } else {
            listener.onAdsDismissed();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    /**
     * Opens a fresh progress dialog and loads and shows an ad immediately, with no counter gate.
     * The load and show callbacks close the dialog.
     */
    public void processDirectAd2(Activity context, OnAdsListner listener) {
        try {
            if (!Utils.isInternetConnected(getActivity()) || Utils.IsAdViewDisabled(context)) {
                listener.onAdsDismissed();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            } else {
                progressDialog = initProgressDialog();
                progressDialog.show();
                LoadGoogleInterstitalcom(listener);
            }

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Requests one native ad using the unit id from preferences, or the constant when the
     * preference is null. On success it caches the ad in gnativeAd, closes the dialog, hides the
     * loading text, and fills and shows the card. On failure it closes the dialog and hides the
     * card. Video starts muted.
     */
    public void refreshAd(final CardView fl_adplaceholder, final FrameLayout l_NativeADView, final TextView tv_loadingads, final ProgressDialog progressDialog) {
        String admobNativeId = Utils.getPref(this, Constant.addUnitNativeId, ChangeConstants.addUnitNativeId);
        if (admobNativeId == null) {
            admobNativeId = ChangeConstants.addUnitNativeId;
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, admobNativeId);


        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAds) {
                Debug.e("TAG", "loadOnlynative22: " + gnativeAd);
                Debug.e("TAG", "loadOnlynative22: " + nativeAds);
                gnativeAd = nativeAds;
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                tv_loadingads.setVisibility(View.GONE);

                // With a null parent, the root's layout_* attributes from XML are not applied;
                // showOnlynative passes l_NativeADView instead.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(BaseActivity.this.getActivity())
                        .inflate(R.layout.natve_populate, null);
                populateNativeAdView(nativeAds, adView);
                l_NativeADView.removeAllViews();
                l_NativeADView.addView(adView);
                fl_adplaceholder.setVisibility(View.VISIBLE);

            }


        });

        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                try {
                    Debug.e("TAG", "loadOnlynative22:failed " + gnativeAd);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    fl_adplaceholder.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        };

        // The count of 1 asks the loader for a single native ad.
        builder.withAdListener(adListener).build().loadAds(new AdRequest.Builder().build(), 1);

    }


    /**
     * Cancels the banner runnables, empties and hides the container, and destroys both the
     * AddUtils ad and this class's own AdView. Unlike clearAdView, it ignores reload_ad_view.
     */
    public void removeAd() {
        try {
            handler.removeCallbacks(startLoadAdd);
            handler.removeCallbacks(waitforloadAD);
            handler.removeCallbacks(hideUnhideAd);
            if (addLayout != null) {
                addLayout.removeAllViews();
                if (addLayout.getVisibility() == View.VISIBLE) {
                    addLayout.setVisibility(View.GONE);
                }
            }
            try {
                if (AddUtils.isAdNotNull(getActivity()) && AddUtils.isAdloaded(getActivity())) {
                    AddUtils.addDestory(getActivity());
                }
                isAdloaded = false;
                if (mAdmobAdView != null) {
                    mAdmobAdView.destroy();
                    mAdmobAdView = null;
                }

            } catch (Exception e) {
                Debug.PrintException(e);
            }

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Works only when a banner is loaded. It increments the rotate counter and, when Utils allows
     * it, reads rotate_data into the stop flag and restarts hideUnhideAd from the hide phase. If
     * rotate_data is on, that run only shows the container again.
     */
    public void rotateAd() {
        try {
            Debug.e(TAG, "rotateAd Call");
            if (addLayout != null && isAdloaded) {
                Debug.e(TAG, "rotateAd Call with add loaded");
                Utils.incrementRotateAdCounter(getActivity());
                if (Utils.canShowRotateAd(getActivity())) {
                    isHideUnhideStop(Utils.getPref(getActivity(), "rotate_data", false));
                    Debug.e(TAG, "canShowRotateAd Now");
                    isHide = false;
                    handler.removeCallbacks(hideUnhideAd);
                    handler.post(hideUnhideAd);
                }
            }

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Each permission broadcast uses the action ACTION_PERMISSION, and receivers tell them apart
     * by which extra key is present; the key and value are the same string. Because the intent is
     * implicit, receivers declared in the manifest do not get it on Android 8 and later, but
     * receivers registered at runtime do.
     */
    public void setPermissionBroadcast() {
        // Sending Bundle to Broadcast
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_READ_WRITE", "ACTION_READ_WRITE");
        Intent i = new Intent();
        i.setAction("ACTION_PERMISSION");
        i.putExtras(bundle);
        sendBroadcast(i);
    }

    /**
     * Sent for READ_WRITE_PERMISSION_CAMERA results, with the extra key ACTION_CAMERA.
     */
    public void setPermissioncameraidesBroadcast() {
        // Sending Bundle to Broadcast
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_CAMERA", "ACTION_CAMERA");
        Intent i = new Intent();
        i.setAction("ACTION_PERMISSION");
        i.putExtras(bundle);
        sendBroadcast(i);
    }

    /**
     * Sent for READ_WRITE_PERMISSION_GALLERY results, with the extra key ACTION_GALLERY.
     */
    public void setPermissiongallerysidesBroadcast() {
        // Sending Bundle to Broadcast
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_GALLERY", "ACTION_GALLERY");
        Intent i = new Intent();
        i.setAction("ACTION_PERMISSION");
        i.putExtras(bundle);
        sendBroadcast(i);
    }

    /**
     * Sent for READ_WRITE_PERMISSION_MYWORKS results, with the extra key ACTION_MY_WORK.
     */
    public void setPermissionmyworkBroadcast() {
        // Sending Bundle to Broadcast
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_MY_WORK", "ACTION_MY_WORK");
        Intent i = new Intent();
        i.setAction("ACTION_PERMISSION");
        i.putExtras(bundle);
        sendBroadcast(i);
    }

    /**
     * Sent for READ_WRITE_PERMISSION_TATTOOIDES results, with the extra key ACTION_TATTO_IDEA.
     */
    public void setPermissiontattosidesBroadcast() {
        // Sending Bundle to Broadcast
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_TATTO_IDEA", "ACTION_TATTO_IDEA");
        Intent i = new Intent();
        i.setAction("ACTION_PERMISSION");
        i.putExtras(bundle);
        sendBroadcast(i);
    }

    /**
     * Creates the loader dialog the first time it is needed and reuses it afterwards, setting its
     * color to white on each show. Hiding does nothing if the dialog was never created.
     */
    public void setProgress(boolean isShowProgress) {
        try {
            if (isShowProgress) {
                try {
                    if (materialProgressDialog == null)
                        materialProgressDialog = new MaterialProgressDialog(getActivity());
                    materialProgressDialog.setLoaderColor(getResources().getColor(R.color.white));
                    materialProgressDialog.run();
                } catch (Exception e) {
                    Debug.printStackTrace(getActivity(), TAG, e);
                }
            } else {
                try {
                    if (materialProgressDialog != null) materialProgressDialog.ClosePD();
                } catch (Exception e) {
                    Debug.printStackTrace(getActivity(), TAG, e);
                }
            }

        } catch (Exception e1) {
            Debug.printStackTrace(getActivity(), TAG, e1);
        }
    }


    /**
     * Shows the cached native ad without a network request when one exists. Otherwise it requests
     * one through refreshAd when online; when offline it hides the loading text and closes the
     * dialog and leaves the card as it was.
     */
    public void showOnlynative(CardView fl_adplaceholder, FrameLayout l_NativeADView, TextView tv_loadingads, ProgressDialog progressDialog) {
        Debug.e("TAG", "loadOnlynative11: " + gnativeAd);

        if (gnativeAd != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Debug.e("TAG", "loadOnlynative11: " + gnativeAd);
            tv_loadingads.setVisibility(View.GONE);

            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.natve_populate, l_NativeADView, false);
            populateNativeAdView(gnativeAd, adView);
            l_NativeADView.removeAllViews();
            l_NativeADView.addView(adView);
            fl_adplaceholder.setVisibility(View.VISIBLE);
        } else {

            Debug.e("TAG", "loadOnlynative22: " + gnativeAd);
            gnativeAd = null;
            if (Utils.isInternetConnected(this)) {
                refreshAd(fl_adplaceholder, l_NativeADView, tv_loadingads, progressDialog);
            } else {
                tv_loadingads.setVisibility(View.GONE);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Entry point for subclasses to start the banner. The container and placeholder are looked up
     * only on the first call. Each failed gate (ad-load check, account, ad view, network) calls
     * removeAd instead. On success the placeholder is shown unless rotate_data is on, and the load
     * is posted after 1 ms, so it runs on a later pass of the message loop rather than inside this
     * call.
     */
    public void startLoadAdd(int adLayoutViewId) {
        isHideUnhideStop(Utils.getPref(getActivity(), "rotate_data", false));
        if (addLayout == null) {
            addLayout = findViewById(adLayoutViewId);
            llBannerPlaceHolder = findViewById(R.id.llBannerPlaceHolder);
            try {
                if (Build.MODEL.toLowerCase().contains("nexus")) {
                    addLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
        try {
            if (Utils.checkForAdLoad(getActivity())) {
                if (!Utils.IsAccountDisabled(getActivity())) {
                    if (!Utils.IsAdViewDisabled(getActivity())) {
                        if (Utils.isInternetConnected(getActivity())) {
                            if (!Utils.getPref(getActivity(), "rotate_data", false)) {
                                llBannerPlaceHolder.setVisibility(View.VISIBLE);
                            }
                            handler.removeCallbacks(startLoadAdd);
                            handler.postDelayed(startLoadAdd, 1);
                        } else {
                            removeAd();
                        }
                    } else {
                        removeAd();
                    }
                } else {
                    removeAd();
                }
            } else {
                removeAd();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Single "continue" callback, called when an interstitial is closed, fails, or is skipped.
     */
    public interface OnAdsListner {
        void onAdsDismissed();
    }
}
