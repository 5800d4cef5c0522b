/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. Online (the device reports a
 * connected network) every load succeeds, on the main thread, with a plain stand-in ad; offline it
 * fails with the SDK's network error (code 2), as the real SDK does with no connection.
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
