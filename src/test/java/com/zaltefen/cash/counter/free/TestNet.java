package com.zaltefen.cash.counter.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ViewModelProvider;

import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;
import com.zaltefen.cash.counter.free.database.AppDatabase;
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Test setup: the app's static state, and the network: offline, or online with the config server
 * pointed at a closed local port.
 */
public final class TestNet {
    private TestNet() {}

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Drops what the app keeps in static fields across the per-test applications: the view model,
     * the view-model factory and the database of an earlier test's application.
     */
    public static void reset() {
        LocalBaseActivity.dataViewModel = null;
        try {
            Field instance = AppDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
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
    }

    /** Online; the config request goes to a closed port of this machine, so it fails. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Utils.setPref(context(), Constant.SERVER_URL, "http://127.0.0.1:9/");
    }
}
