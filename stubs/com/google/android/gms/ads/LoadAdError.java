/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. No ad is ever served:
 * every load answers, on the main thread, that no ad is available.
 */
package com.google.android.gms.ads;

/** The error handed to a load callback. Here it always says that no ad is available (code 3). */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
