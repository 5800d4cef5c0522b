/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. No ad is ever served:
 * every load answers, on the main thread, that no ad is available.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

/** A request for one ad. It only carries what the builder was given; nothing is sent anywhere. */
public class AdRequest {
    private final Class<?> extrasAdapter;
    private final Bundle extras;

    private AdRequest(Builder builder) {
        this.extrasAdapter = builder.extrasAdapter;
        this.extras = builder.extras;
    }

    public static class Builder {
        private Class<?> extrasAdapter;
        private Bundle extras;

        public Builder() {
        }

        /** Extras for one ad network, keyed by its adapter class (AdMobAdapter for collapsible banners). */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.extrasAdapter = adapterClass;
            this.extras = networkExtras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
