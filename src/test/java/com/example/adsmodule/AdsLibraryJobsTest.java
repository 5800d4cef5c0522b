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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdsLibraryJobsTest {

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Intent next(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadOpenAdsOfflineOpensTheNextActivity() {
        TestNet.offline();
        SplashActivity activity = splash();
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
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            idle(1);
            started = next(activity);
        }
        assertNotNull("the failed request moves on", started);
        assertEquals(BaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, Utils.getPref(activity, "flickr_img", 0));
    }

    @Test
    public void loadOpenAdsWithThePurchaseGoesStraightOn() {
        TestNet.online();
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
        area.setId(R.id.adLayout);
        activity.setContentView(area);
        Utils.setPref(activity, Constant.DISABLE_AD, true);
        activity.startLoadAdd(R.id.adLayout);
        idle(5);
        assertEquals(0, area.getChildCount());
    }

    @Test
    public void updateDialogIsOptionalInModeOneAndForcedInModeTwo() {
        SplashActivity activity = splash();
        AlertDialogManager manager = new AlertDialogManager();
        manager.updateAPKDialog(activity, 1, "");
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        assertEquals(activity.getString(R.string.app_update_msg),
                shadowOf(optional).getMessage().toString());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertFalse(optional.isShowing());
        assertFalse(activity.isFinishing());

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

    private static void rewardDialogReportsTheFailure(Runnable show, String title, AtomicReference<String> failure) {
        show.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tvTitleText)).getText().toString());
        dialog.findViewById(R.id.txt_save).performClick();
        idle(5);
        assertNotNull("the failed ad is reported", failure.get());
    }

    private static OnDialogButtonClick noButtons() {
        return new OnDialogButtonClick() {
            @Override public void onPositiveClick() { }
            @Override public void onNegativeClick() { }
        };
    }

    private static OnAdsListener failures(AtomicReference<String> failure) {
        return new OnAdsListener() {
            @Override public void onAdsFailed(String message) { failure.set(message); }
            @Override public void onAdsShown() { }
        };
    }

    @Test
    public void rewardDialogsReportTheAdFailure() {
        TestNet.online();
        SplashActivity activity = splash();
        AtomicReference<String> rewarded = new AtomicReference<>();
        RewardsAdsUtils rewards = new RewardsAdsUtils(activity);
        idle(1);
        rewardDialogReportsTheFailure(() -> rewards.showRewardDialog(noButtons(), failures(rewarded)), "Get Rewards", rewarded);

        AtomicReference<String> interstitial = new AtomicReference<>();
        RewardsInterstitialAdsUtils rewardsInterstitial = new RewardsInterstitialAdsUtils(activity);
        idle(1);
        rewardDialogReportsTheFailure(() -> rewardsInterstitial.showRewardDialog(noButtons(), failures(interstitial)), "Remove Watermark", interstitial);
    }
}
