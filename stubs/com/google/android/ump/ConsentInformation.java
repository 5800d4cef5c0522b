/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which no registry here serves.
 * Only the members this project calls, written from its callers. Consent is never required:
 * the consent update succeeds, ads may be requested, and there is no consent form.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's consent state, got from UserMessagingPlatform.getConsentInformation. Consent is
 * not required, ads may be requested, no form is available and no privacy options are needed.
 */
public class ConsentInformation {
    /** The status number callers read as "not required" (2 is "required", 3 "obtained"). */
    private static final int NOT_REQUIRED = 1;

    ConsentInformation() {
    }

    /** Succeeds, on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        return NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public boolean canRequestAds() {
        return true;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
