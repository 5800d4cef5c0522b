/*
 * Holds the UMP ConsentInformation in one static instance, created on the first getInstance call
 * and reused afterwards. gatherConsent refreshes the consent status, then loads and shows the
 * consent form if one is required. It reports a single FormError to the caller's listener from
 * whichever step ends the flow. canRequestAds and isPrivacyOptionsRequired read the state that
 * this update produces. showPrivacyOptionsForm reopens the privacy form for the user.
 */
package com.example.adsmodule.rewardsAds;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.ConsentDebugSettings;

public class RewardAdManager {
    /**
     * Only the Context given on the first getInstance call is used; contexts passed on later calls
     * are ignored.
     */
    private static RewardAdManager instance;
    private final ConsentInformation consentInformation;

    private RewardAdManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static RewardAdManager getInstance(Context context) {
        if (instance != null) return instance;
        instance = new RewardAdManager(context);
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        ConsentDebugSettings debugSettings =
                new ConsentDebugSettings.Builder(activity)
                        .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                        .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // The form step runs only inside the success callback, because
        // loadAndShowConsentFormIfRequired decides using the freshly updated consent information.
        // A failed update skips the form and reports its error instead.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () ->
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                activity,
                                loadAndShowError -> {
                                    // Consent has been gathered.
                                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError);
                                }
                        ), requestConsentError -> {
                    // Consent gathering failed.
                    onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError);
                });
    }

    /**
     * Returns true only for REQUIRED; NOT_REQUIRED and UNKNOWN, the state before any update, both
     * yield false.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * The error is null when the consent flow finished without a failure.
     */
    public interface OnConsentGatheringCompleteListener{
        void consentGatheringComplete(FormError error);
    }
}
