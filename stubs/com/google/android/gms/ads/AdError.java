/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. Online (the device reports a
 * connected network) every load succeeds, on the main thread, with a plain stand-in ad; offline it
 * fails with the SDK's network error (code 2), as the real SDK does with no connection.
 */
package com.google.android.gms.ads;

/** An error with a code, a message and the domain it comes from. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
