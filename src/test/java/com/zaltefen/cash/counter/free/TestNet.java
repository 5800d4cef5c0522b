package com.zaltefen.cash.counter.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.example.adsmodule.activity.BaseActivity;
import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;
import com.zaltefen.cash.counter.free.database.AppDatabase;
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import configserver.ConfigServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Test setup: the app's static state, and the network: offline, or online with the config server
 * pointed at its stand-in or at a closed local port.
 */
public final class TestNet {
    private TestNet() {}

    /** The activities of the test that last called reset. */
    private static ActivityLifecycleMonitor built;

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Ends the work of an earlier test: its activities are destroyed, so that none of their
     * observers takes a value that its work posts later, and its queued database writes finish.
     * Then drops what the app keeps in static fields across the per-test applications: the view
     * model, the view-model factory, the database and the held interstitial of an earlier test's
     * application.
     */
    public static void reset() {
        if (built != null) {
            for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
                for (Activity activity : built.getActivitiesInStage(stage)) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
                }
            }
        }
        built = ActivityLifecycleMonitorRegistry.getInstance();
        try {
            CountDownLatch written = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(written::countDown);
            written.await();
            LocalBaseActivity.dataViewModel = null;
            BaseActivity.googleInterstitialAd = null;
            Field instance = AppDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's work due within the next millis milliseconds. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Online, with the config request answered by the config server's stand-in from the given
     * reply file; the caller closes the server.
     */
    public static ConfigServer served(Path reply) throws IOException {
        online();
        ConfigServer server = new ConfigServer(reply);
        Utils.setPref(context(), Constant.SERVER_URL, server.url());
        return server;
    }

    /** Online; the config request goes to a closed port of this machine, so it fails. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        Utils.setPref(context(), Constant.SERVER_URL, "http://127.0.0.1:9/");
    }

    /** The stand-in's full-screen ad when one is on show ("Ad" and a close button), else null. */
    public static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && closeButton(dialog) != null ? dialog : null;
    }

    /** Runs the main looper, waiting for the answers of other threads too, until the condition holds. */
    public static void await(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idleFor(50);
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError(what);
    }

    /** Waits until an ad is on show, and gives it. */
    public static Dialog awaitShownAd() throws InterruptedException {
        await(() -> shownAd() != null, "no ad was shown");
        return shownAd();
    }

    /** Closes the ad as a user would, with its close button. */
    public static void closeAd(Dialog ad) {
        closeButton(ad).performClick();
        idleFor(10);
    }

    private static View closeButton(Dialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
