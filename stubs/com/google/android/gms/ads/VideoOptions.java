/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. Online (the device reports a
 * connected network) every load succeeds, on the main thread, with a plain stand-in ad; offline it
 * fails with the SDK's network error (code 2), as the real SDK does with no connection.
 */
package com.google.android.gms.ads;

/** How native-ad video plays. */
public class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
