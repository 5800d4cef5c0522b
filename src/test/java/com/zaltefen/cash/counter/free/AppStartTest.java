package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zaltefen.cash.counter.free.activity.FirstActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.zaltefen.cash.counter.free.database.AppDatabase;
import com.zaltefen.cash.counter.free.database.DataModelEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the app from the manifest's launcher, lets the splash run its flow and opens the screen
 * it starts, as the system would; prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestNet.reset();
        TestNet.online();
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

    @Test
    public void launcherReachesTheHomeScreenWithTheDefaultCurrencies() throws Exception {
        Intent launcher = launcherIntent();
        assertEquals(FirstActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(FirstActivity.class, launcher).setup().get();
        Intent next = awaitNextStarted(splash);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Reached: " + home.getClass().getName());

        View start = home.findViewById(R.id.llLetsStart);
        assertTrue(start.isShown());
        assertTrue(home.findViewById(R.id.llPrivacy).isShown());
        assertTrue(home.findViewById(R.id.btnFeedback).isShown());

        List<DataModelEntity> stored = awaitStoredCurrencies();
        assertEquals(9, stored.size());
        assertEquals(1, stored.stream().filter(DataModelEntity::isSelected).count());
    }
}
