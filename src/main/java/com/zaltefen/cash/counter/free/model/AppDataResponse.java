/*
 * Plain public fields for the config reply: status and adMode on top, and Data nesting Ids, Units
 * and Ratios with the remaining settings.
 */
package com.zaltefen.cash.counter.free.model;

/**
 * The config answer the older splash reads. status 1 or 2 applies the settings, 3 disables the
 * service.
 */
public class AppDataResponse {
    public int status;
    public int adMode;
    /**
     * Fields nobody sets keep Java defaults: 0 for ints and null for strings and nested objects,
     * so data, ids, units and ratios may be null.
     */
    public Data data;

    public static class Data {
        public Ids ids;
        public Units units;
        public Ratios ratios;
        public int rateUsCount;
        public int progressDelay;
        public int rotateDataFlag;
        public int showProgress;
        public int reloadAdView;
        public String interstitialPosition;
        public String directPosition;
        public String rotatePosition;
        public String showAdAfterDays;
        public int updateApp;
        public String updateUrl;
        public int minVersion;
    }

    public static class Ids {
        public String primaryAdUnit;
        public String secondaryAdUnit;
    }

    public static class Units {
        public String tertiaryAdUnit;
        public String quaternaryAdUnit;
        public String extraAdUnit;
    }

    public static class Ratios {
        public int googleRatio;
        public int facebookRatio;
    }
}
