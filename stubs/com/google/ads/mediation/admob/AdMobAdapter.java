/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. No ad is ever served:
 * every load answers, on the main thread, that no ad is available.
 */
package com.google.ads.mediation.admob;

/** Only its class object is used, as the key of the network extras in an AdRequest. */
public class AdMobAdapter {
}
