/*
 * Exercises the ads module on Robolectric. Each test builds a SplashActivity and drives one entry
 * point of the splash, dialog, reward or image code. It then checks the activity started, the
 * preferences written or the dialogs shown. TestNet sets the network state to offline, online or a
 * reply served from a file, and setUp resets it before every test. Delayed main-thread work runs
 * only when a test idles the main looper, and slower outcomes are waited for by polling, so the
 * order of idle and assert calls matters.
 */
package com.example.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.adsmodule.activity.BaseActivity;
import com.example.adsmodule.activity.SplashActivity;
import com.example.adsmodule.rewardsAds.OnAdsListener;
import com.example.adsmodule.rewardsAds.OnDialogButtonClick;
import com.example.adsmodule.rewardsAds.RewardsAdsUtils;
import com.example.adsmodule.rewardsAds.RewardsInterstitialAdsUtils;
import com.example.adsmodule.utils.AlertDialogManager;
import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;
import com.zaltefen.cash.counter.free.TestNet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import configserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdsLibraryJobsTest {

    @Before
    public void setUp() {
        // Puts TestNet back to its reset state before each test, so a mode chosen by one test is
        // not what the next one starts with.
        TestNet.reset();
    }

    private SplashActivity splash() {
        // setup() takes the activity through create, start and resume, so each test starts from a
        // shown splash.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idle(long seconds) {
        // Advances the main looper's clock by the given seconds and runs the posted tasks that
        // fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Intent next(SplashActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start yields null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadOpenAdsOfflineOpensTheNextActivity() {
        TestNet.offline();
        SplashActivity activity = splash();
        // When offline, two idled seconds are enough for the splash to start BaseActivity and
        // finish itself, and interstitial_position must then read 7.
        activity.loadOpenAds(BaseActivity.class);
        idle(2);
        assertEquals(BaseActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(7, Utils.getPref(activity, "interstitial_position", 0));
    }

    @Test
    public void loadOpenAdsOnlineGoesOnWhenTheConfigRequestFails() throws Exception {
        TestNet.online();
        SplashActivity activity = splash();
        activity.loadOpenAds(BaseActivity.class);
        Intent started = null;
        // Runs up to 100 rounds of a 50 ms real sleep plus one idled second, about 5 seconds of
        // wall time. The request's outcome needs real time to pass and is delivered only when the
        // looper runs.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            idle(1);
            started = next(activity);
        }
        assertNotNull("the failed request moves on", started);
        assertEquals(BaseActivity.class.getName(), started.getComponent().getClassName());
        // flickr_img must read 1 after the failed-request path.
        assertEquals(1, Utils.getPref(activity, "flickr_img", 0));
    }

    @Test
    public void loadOpenAdsWithThePurchaseGoesStraightOn() {
        TestNet.online();
        // With the purchase flag set, loadOpenAds starts the next activity at once, with no idling
        // needed before the check.
        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
        SplashActivity activity = splash();
        activity.loadOpenAds(BaseActivity.class);
        assertEquals(BaseActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNull("no consent or config step ran", activity.consentInformation);
    }

    @Test
    public void processDirectAdCompletesWithoutALoadedAdAndWhenPurchased() {
        TestNet.online();
        SplashActivity activity = splash();
        AtomicInteger done = new AtomicInteger();
        // display_interstitial is on but no ad has been loaded, yet the callback must still run at
        // once. The counter goes from 0 to 1 here, then from 1 to 2 after the purchase flag is
        // set.
        Utils.setPref(activity, "display_interstitial", true);
        activity.processDirectAd(activity, done::incrementAndGet);
        assertEquals(1, done.get());
        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
        activity.processDirectAd(activity, done::incrementAndGet);
        assertEquals(2, done.get());
    }

    @Test
    public void startLoadAddWithAdsDisabledLeavesTheAdAreaEmpty() {
        TestNet.online();
        SplashActivity activity = splash();
        FrameLayout area = new FrameLayout(activity);
        // The area carries R.id.adLayout so that startLoadAdd finds it in the content view by that
        // id.
        area.setId(R.id.adLayout);
        activity.setContentView(area);
        Utils.setPref(activity, Constant.DISABLE_AD, true);
        activity.startLoadAdd(R.id.adLayout);
        // Five idled seconds give any delayed load time to run; the area must still have no
        // children.
        idle(5);
        assertEquals(0, area.getChildCount());
    }

    @Test
    public void updateDialogIsOptionalInModeOneAndForcedInModeTwo() {
        SplashActivity activity = splash();
        AlertDialogManager manager = new AlertDialogManager();
        // Mode 1: the negative button only dismisses the dialog, and the activity keeps running.
        manager.updateAPKDialog(activity, 1, "");
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        assertEquals(activity.getString(R.string.app_update_msg),
                shadowOf(optional).getMessage().toString());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertFalse(optional.isShowing());
        assertFalse(activity.isFinishing());

        // Mode 2: the dialog cannot be cancelled, and its negative button finishes the activity.
        manager.updateAPKDialog(activity, 2, "");
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showAlertDialogShowsTheMessage() {
        SplashActivity activity = splash();
        new AlertDialogManager().showAlertDialog(activity, "Account is disabled", false, true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Account is disabled", shadowOf(dialog).getMessage().toString());
    }

    /** Opens the dialog, taps "Watch Now", and closes the ad that shows; the reward comes then. */
    private static void watchesTheAd(Runnable show, String title, AtomicReference<String> result) {
        show.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title confirms which helper's dialog opened, "Get Rewards" or "Remove Watermark".
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tvTitleText)).getText().toString());
        // txt_save is the button the doc comment calls "Watch Now"; one idled second then lets the
        // ad show.
        dialog.findViewById(R.id.txt_save).performClick();
        idle(1);
        Dialog ad = TestNet.shownAd();
        assertNotNull("the ad shows", ad);
        // The ad is showing but not yet closed, so the result must still be null until closeAd
        // runs.
        assertNull("the reward waits for the ad to close", result.get());
        TestNet.closeAd(ad);
        assertEquals("shown", result.get());
    }

    private static OnDialogButtonClick noButtons() {
        return new OnDialogButtonClick() {
            // Empty handlers, because these tests judge only the OnAdsListener outcome.
            @Override public void onPositiveClick() { }
            @Override public void onNegativeClick() { }
        };
    }

    /** Records "shown" once the ad was watched with its reward, or the failure's message. */
    private static OnAdsListener outcome(AtomicReference<String> result) {
        return new OnAdsListener() {
            @Override public void onAdsFailed(String message) { result.set(message); }
            @Override public void onAdsShown() { result.set("shown"); }
        };
    }

    @Test
    public void rewardDialogsReportTheRewardOnceTheAdWasWatchedAndTheFailureOffline() {
        TestNet.online();
        SplashActivity activity = splash();
        RewardsAdsUtils rewards = new RewardsAdsUtils(activity);
        RewardsInterstitialAdsUtils rewardsInterstitial = new RewardsInterstitialAdsUtils(activity);
        idle(1);
        // Separate references keep each helper's result apart, so one helper's success cannot pass
        // the other's check.
        AtomicReference<String> rewarded = new AtomicReference<>(), interstitial = new AtomicReference<>();
        watchesTheAd(() -> rewards.showRewardDialog(noButtons(), outcome(rewarded)), "Get Rewards", rewarded);
        watchesTheAd(() -> rewardsInterstitial.showRewardDialog(noButtons(), outcome(interstitial)), "Remove Watermark", interstitial);

        // Once offline, both helpers must report the message at once, with no dialog tap and no
        // idling in between.
        TestNet.offline();
        rewards.showRewardDialog(noButtons(), outcome(rewarded));
        rewardsInterstitial.showRewardDialog(noButtons(), outcome(interstitial));
        assertEquals("Check your internet connection", rewarded.get());
        assertEquals("Check your internet connection", interstitial.get());
    }

    /** A served reply with status 3 disables the account and shows the no-service alert on the splash. */
    @Test
    public void aServedStatusThreeDisablesTheAccount() throws Exception {
        Path reply = Files.createTempFile("reply", ".json");
        // The reply body is only a statuscode of 3.
        Files.write(reply, "{\"statuscode\":3}".getBytes(StandardCharsets.UTF_8));
        // try-with-resources closes the served ConfigServer even when an assertion fails.
        try (ConfigServer server = TestNet.served(reply)) {
            SplashActivity activity = splash();
            activity.loadOpenAds(BaseActivity.class);
            // Polls until the alert exists, because it does not appear within the loadOpenAds call
            // itself.
            TestNet.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, "the alert shows");
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.no_service_available), shadowOf(alert).getMessage().toString());
            assertTrue(Utils.getPref(activity, Constant.DISABLE_ACCOUNT, false));
            // next() is null, so no activity was started and the splash stays behind the alert.
            assertNull("the splash stays", next(activity));
        }
    }

    /** A reply with no config to apply (none, unreadable, an unknown status, no meta_values) moves on. */
    @Test
    public void aServedReplyWithoutConfigGoesOn() throws Exception {
        // Four bodies: empty, not JSON, status 5, and status 1 with no meta_values. Each body gets
        // its own file and server.
        for (String body : new String[] {"", "not json", "{\"statuscode\":5}", "{\"statuscode\":1}"}) {
            Path reply = Files.createTempFile("reply", ".json");
            Files.write(reply, body.getBytes(StandardCharsets.UTF_8));
            try (ConfigServer server = TestNet.served(reply)) {
                SplashActivity activity = splash();
                activity.loadOpenAds(BaseActivity.class);
                // peekNextStartedActivity leaves the intent queued, so next() on the following
                // line still finds it.
                TestNet.await(() -> shadowOf(activity).peekNextStartedActivity() != null, "moves on for " + body);
                assertEquals(BaseActivity.class.getName(), next(activity).getComponent().getClassName());
            }
        }
    }

    @Test
    public void saveCropBmpWritesAfterTheTempFolderWasRemoved() {
        SplashActivity activity = splash();
        // Removing the temp folder first means saveCropBmp must work without it; a 4 by 4 bitmap
        // is enough content to write.
        Utils.DeleteTempImageArray(activity);
        String path = Utils.saveCropBmp(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0);
        // Only the returned path is checked, and it must name an existing regular file.
        assertTrue(new File(path).isFile());
    }
}
