/*
 * Robolectric tests of the home screen: each sets preferences first (stored config, counters,
 * flags), puts TestNet online or offline and builds MainActivity, then checks the intents it
 * starts, its dialogs, toasts, stored preferences and views. Behaviour tied to time is driven with
 * TestNet.idleFor and short real sleeps. The carousel tests pause the Choreographer so frames come
 * only as the clock moves. The cache test resets the cache manager's static instance by reflection
 * and moves the default time zone, restoring it in a finally block.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.utils.ChangeConstants;
import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;
import com.zaltefen.cash.counter.free.activity.CashCounterActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.zaltefen.cash.counter.free.activity.PrivacyPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import cache.CacheManager;

/** The home screen (activity.MainActivity): its buttons, prompts, carousel, cache clear and ad area. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        // Each test starts from a reset TestNet that is online; the offline cases switch over in
        // the middle.
        TestNet.reset();
        TestNet.online();
    }

    private static MainActivity home() {
        // setup() runs create, start, post-create, resume and visible, so the screen is ready for
        // taps.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Stores the config the splash would have fetched (statuscode 1) with these meta values. */
    private static void storeConfig(String metaValues) {
        // The caller passes only JSON members without braces, such as "is_update":1; they go
        // inside meta_values next to statuscode 1 under the updateappdata preference.
        Utils.setPref(TestNet.context(), "updateappdata", "{\"statuscode\":1,\"meta_values\":{" + metaValues + "}}");
    }

    @Test
    public void letsStartOpensTheCountingScreen() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.llLetsStart).performClick();
        assertEquals(CashCounterActivity.class.getName(),
                AppStartTest.awaitNextStarted(home).getComponent().getClassName());
    }

    @Test
    public void privacyOpensThePolicyPageOnlineAndWarnsOffline() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.llPrivacy).performClick();
        Intent started = AppStartTest.awaitNextStarted(home);
        assertEquals(PrivacyPolicy.class.getName(), started.getComponent().getClassName());
        PrivacyPolicy page = Robolectric.buildActivity(PrivacyPolicy.class, started).setup().get();
        // The policy page's WebView loaded ChangeConstants.privacyUrl.
        assertEquals(ChangeConstants.privacyUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());

        TestNet.offline();
        MainActivity offline = home();
        offline.findViewById(R.id.llPrivacy).performClick();
        assertEquals(offline.getString(R.string.noNetworkMessage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void feedbackWritesAnEmailOnlineAndWarnsOffline() {
        MainActivity home = home();
        home.findViewById(R.id.btnFeedback).performClick();
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(ChangeConstants.support_mail, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject ends with a space after Free.
        assertEquals("Feedback for " + home.getString(R.string.app_name) + " Free ", email.getStringExtra(Intent.EXTRA_SUBJECT));

        TestNet.offline();
        home.findViewById(R.id.btnFeedback).performClick();
        assertEquals(home.getString(R.string.noInternetMessage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backTwiceClosesTheApp() {
        MainActivity home = home();
        home.getOnBackPressedDispatcher().onBackPressed();
        // The first back only shows the toast; the second finishes the screen.
        assertEquals("Press Back twice to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static int openCount() {
        return Utils.getPref(TestNet.context(), "app_open_count", 0);
    }

    private static boolean reviewRequested() {
        // The review request is seen only through the log, as any message containing
        // requestInAppReview.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains("requestInAppReview"));
    }

    @Test
    public void eachStartCountsAndTheReviewIsRequestedThreeSecondsAfterTheCountIsReached() {
        // With rate_us_count 2, the first start counts to 1 and asks for no review even after 3.5
        // s; the second reaches 2 and asks after about 3 s, not by 2.9 s but by 3.1 s.
        Utils.setPref(TestNet.context(), "rate_us_count", 2);
        home();
        TestNet.idleFor(3500);
        assertEquals(1, openCount());
        assertFalse("below rate_us_count", reviewRequested());

        home();
        assertEquals(2, openCount());
        TestNet.idleFor(2900);
        assertFalse(reviewRequested());
        TestNet.idleFor(200);
        assertTrue(reviewRequested());
    }

    @Test
    public void theSwitchedOffCountStaysAndOfflineNoReviewIsRequested() {
        // A count of -1 stays -1 and asks for no review; a count of 5 still rises to 6 offline,
        // with no request made.
        Utils.setPref(TestNet.context(), "app_open_count", -1);
        home();
        TestNet.idleFor(3500);
        assertEquals(-1, openCount());
        assertFalse(reviewRequested());

        Utils.setPref(TestNet.context(), "app_open_count", 5);
        TestNet.offline();
        home();
        TestNet.idleFor(3500);
        assertEquals(6, openCount());
        assertFalse(reviewRequested());
    }

    @Test
    public void forcedUpdateDialogCannotBeDismissedAndShowsAgainOnResume() {
        // Mode 2 with version 2, above the installed version 1 checked in the next test.
        storeConfig("\"is_update\":2,\"current_app_version\":2,\"update_app_url\":\"\"");
        Utils.setPref(TestNet.context(), "update_app", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestNet.idleFor(100);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals(controller.get().getString(R.string.app_update_msg), shadowOf(update).getMessage().toString());
        assertFalse(shadowOf(update).isCancelable());

        // Each resume builds a new update dialog, so it comes back after a pause.
        controller.pause().resume();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(update, again);
        assertTrue(again.isShowing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestNet.idleFor(10);
        assertTrue("mode 2 closes the app", controller.get().isFinishing());
    }

    @Test
    public void updateDialogShowsOnlyForAVersionAboveTheInstalledOne() {
        // The installed version code is 1, so a stored version 1 is not above it and no dialog
        // shows.
        assertEquals(1, app.ui.PdfReportHelper.getAppVersionCode(TestNet.context()));
        storeConfig("\"is_update\":1,\"current_app_version\":1");
        home();
        TestNet.idleFor(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The isshowupdateDialog preference stays false when no dialog is shown.
        assertFalse(Utils.getPref(TestNet.context(), "isshowupdateDialog", false));

        storeConfig("\"is_update\":1,\"current_app_version\":2");
        MainActivity home = home();
        TestNet.idleFor(100);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestNet.idleFor(10);
        assertFalse(update.isShowing());
        assertFalse("mode 1 may be dismissed", home.isFinishing());
    }

    @Test
    public void moreAppsCarouselShowsTheStoredAppsScrollsAndOpensTheTappedOnesStorePage() {
        Utils.setPref(TestNet.context(), "moreeapp_show", true);
        StringBuilder apps = new StringBuilder();
        // Five apps named App 0 to App 4 with packages com.example.app0 to com.example.app4 and
        // empty images.
        for (int i = 0; i < 5; i++) {
            apps.append(i == 0 ? "" : ",").append("{\"name\":\"App ").append(i)
                    .append("\",\"image\":\"\",\"package_name\":\"com.example.app").append(i).append("\"}");
        }
        storeConfig("\"ad_data\":[" + apps + "]");
        // Frames only as the clock moves, so the endless auto-scroll runs a bounded number of steps.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        RecyclerView carousel = home.findViewById(R.id.rvAds);
        // Waits up to 50 steps of 100 ms for the first cards.
        for (int i = 0; i < 50 && carousel.getChildCount() == 0; i++) TestNet.idleFor(100);
        assertTrue(carousel.isShown());
        View first = carousel.getChildAt(0);
        assertEquals("App 0", ((TextView) first.findViewById(R.id.txt_moreapps)).getText().toString());
        assertEquals("App 1", ((TextView) carousel.getChildAt(1).findViewById(R.id.txt_moreapps)).getText().toString());
        int left = first.getLeft();
        TestNet.idleFor(3000);
        // After three seconds of frames the first card sits further left.
        assertTrue("it scrolls by itself", first.getLeft() < left);

        View shown = carousel.getChildAt(1);
        String name = ((TextView) shown.findViewById(R.id.txt_moreapps)).getText().toString();
        // Taps the centre of whichever app the second child now shows, down then up 50 ms later.
        float x = shown.getLeft() + shown.getWidth() / 2f, y = shown.getTop() + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // substring(4) drops "App ", leaving the index: App 3 opens com.example.app3.
        assertEquals("market://details?id=com.example.app" + name.substring(4), store.getDataString());
    }

    @Test
    public void moreAppsCarouselStaysEmptyWithoutStoredConfig() {
        Utils.setPref(TestNet.context(), "moreeapp_show", true);
        MainActivity home = home();
        TestNet.idleFor(100);
        RecyclerView carousel = home.findViewById(R.id.rvAds);
        // Without stored config the carousel gets no adapter at all.
        assertNull(carousel.getAdapter());
        assertEquals(0, carousel.getChildCount());
    }

    @Test
    public void disabledAccountShowsTheAlert() {
        Utils.setPref(TestNet.context(), Constant.DISABLE_ACCOUNT, true);
        MainActivity home = home();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The alert is showing right after start, with no idling.
        assertEquals(home.getString(R.string.disableAccountMessage), shadowOf(alert).getMessage().toString());
    }

    private static String daysAgo(int days) {
        // Formats in the default locale and zone as dd-MM-yyyy, the form stored for the last
        // clear; daysAgo(0) is today.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)));
    }

    /** Starts the home screen with the given last clear date (null: never) and tells whether the cache was cleared. */
    private static boolean clearedAfterStartWith(String lastClear) throws Exception {
        // The marker file in the cache directory disappears only when the cache is cleared.
        File marker = new File(TestNet.context().getCacheDir(), "marker");
        assertTrue(marker.exists() || marker.createNewFile());
        // null writes nothing, so it stands for never cleared only while the preference is still
        // unset, as in the first call.
        if (lastClear != null) Utils.setPref(TestNet.context(), "last_user_update", lastClear);
        home();
        // Read straight after start, before waiting, so the date must already be stored by then.
        String stored = Utils.getPref(TestNet.context(), "last_user_update", "");
        // Waits up to 40 x 50 ms, two seconds, for the marker to go.
        for (int i = 0; i < 40 && marker.exists(); i++) Thread.sleep(50);
        boolean cleared = !marker.exists();
        assertEquals("the date is stored when, and only when, the cache is cleared",
                cleared ? daysAgo(0) : lastClear, stored);
        return cleared;
    }

    @Test
    public void cacheIsClearedWhenTheLastClearIsMoreThanSevenDaysOld() throws Exception {
        // The cache manager of this test's application (an earlier test's one may be kept).
        Field instance = CacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static instance would otherwise keep an earlier test's context; clearing it lets
        // init bind this test's application.
        instance.set(null, null);
        CacheManager.init(TestNet.context());

        TimeZone zone = TimeZone.getDefault();
        // UTC has no summer time, so the first three cases count whole days.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertTrue("never cleared", clearedAfterStartWith(null));
            // Seven days old is not more than seven, so nothing is cleared; eight is.
            assertFalse(clearedAfterStartWith(daysAgo(7)));
            assertTrue(clearedAfterStartWith(daysAgo(8)));

            // Summer time began four days ago (it is early afternoon now), so those eight days are an hour short.
            int raw = (int) (TimeUnit.HOURS.toMillis(12) - System.currentTimeMillis() % TimeUnit.DAYS.toMillis(1));
            Calendar start = Calendar.getInstance(new SimpleTimeZone(raw, "standard"));
            start.add(Calendar.DAY_OF_MONTH, -4);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DAY_OF_MONTH, 100);
            // Summer time starts at midnight four days ago and ends 100 days later, with 3,600,000
            // ms, one hour, of saving.
            TimeZone.setDefault(new SimpleTimeZone(raw, "summer", start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                    0, 0, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 0, 3_600_000));
            // Though an hour short, the eight days still clear the cache.
            assertTrue(clearedAfterStartWith(daysAgo(8)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void nativeAdAreaShowsTheAdOnlineAndHidesOfflineAndOncePurchased() {
        MainActivity home = home();
        TestNet.idleFor(100);
        assertTrue(home.findViewById(R.id.cardView2).isShown());
        // Online, the native ad fills its headline, button and icon.
        assertEquals("Ad headline", ((TextView) home.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Open", ((TextView) home.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertTrue(home.findViewById(R.id.ad_app_icon).isShown());
        assertEquals("the loading text goes", View.GONE, home.findViewById(R.id.flAdContainer).getVisibility());

        TestNet.offline();
        MainActivity offline = home();
        TestNet.idleFor(100);
        assertEquals(View.GONE, offline.findViewById(R.id.flAdContainer).getVisibility());
        // Offline, the ad views are never added, so findViewById finds none.
        assertNull(offline.findViewById(R.id.ad_headline));

        TestNet.online();
        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
        MainActivity paid = home();
        // Once purchased, both the ad card and its placeholder are gone.
        assertEquals(View.GONE, paid.findViewById(R.id.cardView2).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.flAdplaceholder).getVisibility());
    }

    /**
     * With interstitial_position 2, the second navigation loads the interstitial and the third
     * shows it; the counting screen opens once it is closed. A button drops a second tap within
     * 300 ms, so the taps wait between.
     */
    @Test
    public void interstitialShowsAfterItsPositionAndTheNextScreenOpensWhenItIsClosed() throws Exception {
        Utils.setPref(TestNet.context(), "display_interstitial", true);
        Utils.setPref(TestNet.context(), "interstitial_position", 2);
        // Interstitials on at position 2, counted from a reset counter.
        Utils.resetAdCounter(TestNet.context());
        MainActivity home = home();
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.llLetsStart).performClick();
            // The first two taps start the counting screen at once, with no ad shown.
            assertEquals(CashCounterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            TestNet.idleFor(10);
            assertNull(TestNet.shownAd());
            // Sleeping 320 ms lets the next tap pass the 300 ms guard.
            Thread.sleep(320);
        }
        home.findViewById(R.id.llLetsStart).performClick();
        Dialog ad = TestNet.shownAd();
        assertNotNull("the interstitial shows", ad);
        assertNull("the next screen waits for the ad", shadowOf(home).getNextStartedActivity());
        TestNet.closeAd(ad);
        assertEquals(CashCounterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The default -1 tells a missing counter apart from one reset to 0.
        assertEquals("the count starts again", 0, Utils.getPref(TestNet.context(), "ad_counter_progress", -1));
    }

    /** The messages on the main looper that wait to run this runnable. */
    private static int pending(Runnable runnable) {
        // An array so the lambda can raise the count.
        int[] count = {0};
        Looper.getMainLooper().dump(line -> {
            // Counts queued messages whose dump line names this runnable's class as callback; the
            // trailing space keeps out classes whose names only begin the same way.
            if (line.contains("callback=" + runnable.getClass().getName() + " ")) count[0]++;
        }, "");
        return count[0];
    }

    @Test
    public void moreAppsCarouselListsEachStoredAppOnceAndRunsOneAutoScroll() {
        Utils.setPref(TestNet.context(), "moreeapp_show", true);
        storeConfig("\"ad_data\":[{\"name\":\"A\"},{\"name\":\"B\"},{\"name\":\"C\"},{\"name\":\"D\"}]");
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        TestNet.idleFor(100);
        // Four stored apps give exactly four entries, with none repeated.
        assertEquals(4, home.getAdData().size());
        TestNet.idleFor(3000);
        // After three seconds of scrolling, only one step is queued, so the auto-scroll does not
        // stack copies of itself.
        assertEquals("one auto-scroll step waits", 1, pending(home.getRunnable()));
    }
}
