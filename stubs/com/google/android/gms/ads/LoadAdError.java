/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. Online (the device reports a
 * connected network) every load succeeds, on the main thread, with a plain stand-in ad; offline it
 * fails with the SDK's network error (code 2), as the real SDK does with no connection.
 */
package com.google.android.gms.ads;

/** The error handed to a load callback: here the network error (code 2), offline. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
