/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which no registry here serves.
 * Only the members this project calls, written from its callers. Consent is never required:
 * the consent update succeeds, ads may be requested, and there is no consent form.
 */
package com.google.android.ump;

import android.app.Activity;

/** A loaded consent form. None is ever loaded here. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    /** Told when a form is closed; the error is null when all went well. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
