package com.example.adsmodule.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Values that each app built on this module sets for itself: the ad unit ids (replaced at start by
 * the ids in the stored config), the test ids used while DEBUG is on, and the app's links.
 */
public class ChangeConstants {

    public static boolean DEBUG = false;

    public static String addUnitOpenadsId = "";
    public static String addUnitBannerId = "";
    public static String addUnitInterstitialId = "";
    public static String addUnitNativeId = "";
    public static String addUnitRewardInterstitialId = "";
    public static String addUnitRewardId = "";
    public static String FbNativeAd = "";

    // Google's published sample ad units, which always serve test ads.
    public static String addTestUnitOpenAdsId = "ca-app-pub-3940256099942544/9257395921";
    public static String addTestUnitBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String addTestUnitInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String addTestUnitNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String addTestUnitRewardInterstitialId = "ca-app-pub-3940256099942544/5354046379";
    public static String addTestUnitRewardId = "ca-app-pub-3940256099942544/5224354917";

    public static BannerType addBannerType = BannerType.BANNER;

    public static String consumer_id = "";
    public static String privacyUrl = "file:///android_asset/privacy_policy.html";
    public static String support_mail = "support@example.com";

    /**
     * The config sends the banner type as its ordinal; an unknown number keeps the current type.
     */
    public static BannerType getBannerType(int type) {
        BannerType[] types = BannerType.values();
        return type >= 0 && type < types.length ? types[type] : addBannerType;
    }

    public static void openMarketLink(Activity activity) {
        openMarketLink(activity, activity.getPackageName());
    }

    /**
     * Opens the store app on the package's page, or the store's web page when no store app is there.
     */
    public static void openMarketLink(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
