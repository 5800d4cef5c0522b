/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. No ad is ever served:
 * every load answers, on the main thread, that no ad is available.
 */
package com.google.android.gms.ads;

/** The media (image or video) of a native ad. */
public interface MediaContent {
    VideoController getVideoController();
}
