package com.zaltefen.cash.counter.free.utils;

import com.example.adsmodule.utils.Constant;

/**
 * Preference keys and ad unit values of the older screens.
 */
public class AppConstants {
    /** Set by a status-3 config answer: the splash then stops before the main screen. */
    public static final String serviceDisabledKey = "service_disabled";
    /** The ads library's own switch, so its ad code follows it. */
    public static final String adViewDisabledKey = Constant.DISABLE_AD;

    public static final String primaryAdUnitKey = "primary_ad_unit";
    public static final String secondaryAdUnitKey = "secondary_ad_unit";
    public static final String tertiaryAdUnitKey = "tertiary_ad_unit";
    public static final String quaternaryAdUnitKey = "quaternary_ad_unit";
    public static final String extraAdUnitKey = "extra_ad_unit";

    public static String primaryAdUnit = "";
    public static String secondaryAdUnit = "";
    public static String tertiaryAdUnit = "";
    public static String quaternaryAdUnit = "";
    public static String extraAdUnit = "";

    public static String GOOGLE_AD_ID = "";
}
