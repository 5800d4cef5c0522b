/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. No ad is ever served:
 * every load answers, on the main thread, that no ad is available.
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
