/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. No ad is ever served:
 * every load answers, on the main thread, that no ad is available.
 */
package com.google.android.gms.ads;

/** SDK-wide calls. */
public class MobileAds {
    private MobileAds() {
    }

    /** Only logged by callers. */
    public static String getVersion() {
        return "0.0.0 (stand-in, serves no ads)";
    }
}
