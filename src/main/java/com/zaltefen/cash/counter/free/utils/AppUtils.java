package com.zaltefen.cash.counter.free.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.adsmodule.utils.AlertDialogManager;
import com.example.adsmodule.utils.ChangeConstants;
import com.example.adsmodule.utils.Utils;
import com.google.gson.Gson;
import com.zaltefen.cash.counter.free.model.HistoryStore;

import java.util.ArrayList;

import app.ui.PdfReportHelper;

/**
 * Helpers of the older screens. Settings go to the ads library's preference file (Utils), so the
 * ad code reads what these screens write.
 */
public class AppUtils {

    /** The key the saved counts are stored under, as one JSON document. */
    static final String HISTORY_KEY = "cash_count_history";

    public static int getInt(Context context, String key, int defaultValue) {
        return Utils.getPref(context, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        Utils.setPref(context, key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        Utils.setPref(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return Utils.getPref(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        Utils.setPref(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return Utils.getPref(context, key, Boolean.valueOf(defaultValue));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Utils.setPref(context, key, Boolean.valueOf(value));
    }

    public static String formatDate(long millis, String pattern) {
        return Utils.format(millis, pattern);
    }

    public static boolean isNetworkAvailable(Context context) {
        return Utils.isInternetConnected(context);
    }

    public static boolean isOnline(Context context) {
        return Utils.isInternetConnected(context);
    }

    public static boolean isAdViewDisabled(Context context) {
        return Utils.IsAdViewDisabled(context);
    }

    public static int getVersionCode(Context context) {
        return Utils.getAppVersionCode(context);
    }

    public static int getRandomAd(Context context) {
        return Utils.getRandomAd(context);
    }

    /**
     * A message with an OK button; with finish, OK also closes the task.
     */
    public static void showMessage(Activity activity, String message, boolean cancelable, boolean finish) {
        new AlertDialogManager().showAlertDialog(activity, message, cancelable, finish);
    }

    /**
     * A titled message with Settings and Cancel buttons (the no-connection message).
     */
    public static void showMessage(Activity activity, String title, String message) {
        new AlertDialogManager().showNointernetSettingDialog(activity, title, message);
    }

    public static void showToast(Activity activity, String message) {
        Utils.showToast(activity, message);
    }

    /**
     * Opens this app's page in the store.
     */
    public static void openStore(Activity activity) {
        ChangeConstants.openMarketLink(activity);
    }

    public static void hideKeyboard(Activity activity, View view) {
        PdfReportHelper.INSTANCE.hideKeyboard(view);
    }

    public static Activity getActivity(Context context) {
        return (Activity) context;
    }

    public static void saveHistory(Context context, HistoryStore store) {
        Utils.setPref(context, HISTORY_KEY, new Gson().toJson(store));
    }

    /**
     * The saved entries, newest first; an empty list when nothing is saved.
     */
    public static ArrayList<HistoryStore.HistoryEntry> getHistory(Context context) {
        HistoryStore store = new Gson().fromJson(Utils.getPref(context, HISTORY_KEY, ""), HistoryStore.class);
        return store == null ? new ArrayList<>() : store.getEntries();
    }

    public static ArrayList<HistoryStore.HistoryEntry> loadHistory(Context context) {
        return getHistory(context);
    }
}
