/*
 * Checks the ad pacing rules that Utils keeps in its preferences: the interstitial, direct and
 * rotate counters against their positions, and the day gap before ads may load. It also checks
 * that PreferencesClass resolves string-resource keys into a store apart from Utils'. Each test
 * writes its settings with setPref, drives the counter or check methods, then reads the stored
 * keys back to see what the rule left behind.
 */
package com.example.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.adsmodule.preference.PreferencesClass;
import com.example.adsmodule.utils.Utils;
import com.zaltefen.cash.counter.free.TestNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {
    private final Context context = TestNet.context();

    @Test
    public void canShowAdAfterTheConfiguredNumberOfSteps() {
        // With position 3, two increments are too few; the third reaches the target, lets the ad
        // show and zeroes progress_ad_counter.
        Utils.setPref(context, "interstitial_position", 3);
        Utils.resetAdCounter(context);
        Utils.incrementAdCounter(context);
        Utils.incrementAdCounter(context);
        assertFalse(Utils.canShowAd(context));
        Utils.incrementAdCounter(context);
        assertTrue(Utils.canShowAd(context));
        assertEquals(0, Utils.getPref(context, "progress_ad_counter", -1));
        Utils.incrementAdCounter(context);
        assertFalse("past the target it waits for a reset", Utils.canShowAd(context));
        // After a reset, the test expects ad_counter_progress at 0 and progress_ad_count at the
        // configured 3.
        Utils.resetAdCounter(context);
        assertEquals(0, Utils.getPref(context, "ad_counter_progress", -1));
        assertEquals(3, Utils.getPref(context, "progress_ad_count", -1));
    }

    @Test
    public void directAdShowsOnTheExactPositionAndResetsPastIt() {
        Utils.setPref(context, "direct_position", 5);
        // Five increments land exactly on direct position 5. Showing the ad clears the counter and
        // draws a new target, which must fall between 3 and 5.
        for (int i = 0; i < 5; i++) Utils.incrementDirectAdCounter(context);
        assertTrue(Utils.canShowDirectAd(context));
        assertEquals(0, Utils.getPref(context, "ad_direct_counter_rotate", -1));
        int target = Utils.getPref(context, "direct_ad_count", 0);
        assertTrue(target >= 3 && target <= 5);

        // A counter of 6 is one past position 5, so the ad is refused and the counter is put back
        // to 0.
        Utils.setPref(context, "ad_direct_counter_rotate", 0);
        Utils.setPref(context, "rotate_ad_direct_counter", 6);
        assertFalse(Utils.canShowDirectAd(context));
        assertEquals(0, Utils.getPref(context, "rotate_ad_direct_counter", -1));
    }

    @Test
    public void rotateAdShowsAtTheRandomTargetThenParksIt() {
        // The random target is fixed at 2 here, so the second increment shows the ad. The target
        // then moves to 8, one past position 7, where it stays parked.
        Utils.setPref(context, "rotate_position", 7);
        Utils.setPref(context, "rotate_ad_count", 2);
        Utils.incrementRotateAdCounter(context);
        assertFalse(Utils.canShowRotateAd(context));
        Utils.incrementRotateAdCounter(context);
        assertTrue(Utils.canShowRotateAd(context));
        assertEquals(8, Utils.getPref(context, "rotate_ad_count", 0));
    }

    @Test
    public void checkForAdLoadWaitsMoreThanTheConfiguredDays() {
        // A date exactly 2 days back with a 2-day gap still blocks, and 3 days back passes, so the
        // gap must be exceeded, not just met.
        assertTrue("0 days always allows", Utils.checkForAdLoad(context));
        Utils.setPref(context, "show_ad_after_days", 2);
        long day = 24L * 60 * 60 * 1000;
        Utils.setPref(context, "last_user_ad_update_date", Utils.format(new Date().getTime() - 2 * day, "dd-MM-yyyy"));
        assertFalse(Utils.checkForAdLoad(context));
        Utils.setPref(context, "last_user_ad_update_date", Utils.format(new Date().getTime() - 3 * day, "dd-MM-yyyy"));
        assertTrue(Utils.checkForAdLoad(context));
    }

    @Test
    public void preferencesResolveStringIdKeys() {
        PreferencesClass preferences = AdsApplication.preferencesClass;
        // setPref with a resource id stores under that id's string, which getPref reads back by
        // the string itself.
        preferences.setPref(R.string.remove_ads_purchased, true);
        assertTrue(preferences.getPref(context.getString(R.string.remove_ads_purchased), false));
        preferences.setPref("counter", "12");
        assertEquals("12", preferences.getPref("counter", ""));
        assertFalse("another file than Utils' preferences", Utils.getPref(context, "counter", "").equals("12"));
    }
}
