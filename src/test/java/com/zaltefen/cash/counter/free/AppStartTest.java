package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;
import com.zaltefen.cash.counter.free.activity.FirstActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.zaltefen.cash.counter.free.database.AppDatabase;
import com.zaltefen.cash.counter.free.database.DataModelEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import configserver.ConfigServer;

/**
 * Starts the app from the manifest's launcher, online with the config server's stand-in, lets the
 * splash run its flow and opens the screen it starts, as the system would; prints the screen
 * reached and what came from the served config.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestNet.reset();
    }

    static Intent launcherIntent() {
        Intent intent = TestNet.context().getPackageManager()
                .getLaunchIntentForPackage(TestNet.context().getPackageName());
        assertNotNull("the manifest has a launcher", intent);
        return intent;
    }

    /** Idles the main looper until the activity starts another one, for at most 10 s. */
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError("no screen was started");
    }

    static List<DataModelEntity> awaitStoredCurrencies() throws InterruptedException {
        AtomicReference<List<DataModelEntity>> stored = new AtomicReference<>();
        AppDatabase.getInstance(MyApplication.instance).dataModelDao().getAllDataModels().observeForever(stored::set);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (stored.get() != null && stored.get().size() >= 9) return stored.get();
            Thread.sleep(50);
        }
        throw new AssertionError("the default currencies were not stored");
    }

    /**
     * The start: the splash applies the config that the server's stand-in serves and shows the
     * app-open ad; once it is closed the home screen opens with the served more apps and the
     * update prompt, and the default currencies are stored.
     */
    @Test
    public void launcherAppliesTheServedConfigShowsTheOpenAdAndReachesTheHomeScreen() throws Exception {
        try (ConfigServer server = TestNet.served(ConfigServer.REPLY)) {
            Intent launcher = launcherIntent();
            assertEquals(FirstActivity.class.getName(), launcher.getComponent().getClassName());
            Activity splash = Robolectric.buildActivity(FirstActivity.class, launcher).setup().get();
            Dialog ad = TestNet.awaitShownAd();
            assertNull("the home screen waits for the ad", shadowOf(splash).getNextStartedActivity());
            TestNet.closeAd(ad);
            // Frames only as the clock moves, so the carousel's endless auto-scroll stays bounded.
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            MainActivity home = Robolectric.buildActivity(MainActivity.class, awaitNextStarted(splash)).setup().get();
            TestNet.idleFor(100);

            Context context = TestNet.context();
            int position = Utils.getPref(context, "interstitial_position", 0);
            List<String> apps = home.getAdData().stream().map(app -> app.name).distinct().collect(Collectors.toList());
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Reached: " + home.getClass().getName());
            System.out.println("Served: interstitial_position " + position + ", more apps " + apps
                    + ", update prompt " + (update != null && update.isShowing() ? "shown" : "not shown"));

            assertEquals(3, position);
            assertEquals("ca-app-pub-0000000000000000/0000000003", Utils.getPref(context, Constant.addUnitInterstitialId, ""));
            assertEquals(1, Utils.getPref(context, "update_app", 0));
            assertTrue(Utils.getPref(context, "moreeapp_show", false));
            assertTrue(home.findViewById(R.id.llMoreApps).isShown());
            assertEquals(List.of("Unit Converter", "Loan Calculator", "Expense Book"), apps);
            assertTrue(update.isShowing());
            assertEquals(home.getString(R.string.app_update_msg), shadowOf(update).getMessage().toString());
            assertTrue(home.findViewById(R.id.llLetsStart).isShown());

            List<DataModelEntity> stored = awaitStoredCurrencies();
            assertEquals(9, stored.size());
            assertEquals(1, stored.stream().filter(DataModelEntity::isSelected).count());
        }
    }
}
