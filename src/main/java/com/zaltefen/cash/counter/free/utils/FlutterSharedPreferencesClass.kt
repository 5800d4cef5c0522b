/*
 * Reads and writes a few values in the "FlutterSharedPreferences" file under "flutter."-prefixed
 * keys, the layout that Flutter's shared_preferences plugin uses on Android, so both sides see the
 * same data. Each property goes straight to one key on every access and logs the value. Nothing is
 * cached. Every write goes through the single editor created in init and is applied at once.
 */
package com.zaltefen.cash.counter.free.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class FlutterSharedPreferencesClass(context: Context) {
    var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor
    var context: Context
    /**
     * Returns -1 when no currency index has been stored yet.
     */
    var lastCurrencySelected: Long
        get() {
            val lastCurrencySelected = sharedPreferences.getLong("flutter.selected Currency Index", -1)
            Log.d("TAG_FlutterSharedPreferencesClass", "getLastCurrencySelected: $lastCurrencySelected")
            return lastCurrencySelected
        }
        set(lastCurrencySelected) {
            Log.d("TAG_FlutterSharedPreferencesClass", "setLastCurrencySelected: $lastCurrencySelected")
            editor.putLong("flutter.selected Currency Index", lastCurrencySelected).apply()
        }
    /**
     * Always stores false, whatever the current value. Nothing here can set the flag back to true.
     */
    fun setLastUpdateFromFlutter() {
        editor.putBoolean("flutter.lastUpdateFromFlutter", false).apply()
    }

    /**
     * Reads true while the key is absent, so it stays true until setLastUpdateFromFlutter has run
     * once.
     */
    val lastUpdateFromFlutter: Boolean
        get() {
            val isUpdatedFromFlutter = sharedPreferences.getBoolean("flutter.lastUpdateFromFlutter", true)
            Log.d("TAG_FlutterSharedPreferencesClass", "getLastUpdateFromFlutter: $isUpdatedFromFlutter")
            return isUpdatedFromFlutter
        }

    var history: String
        get() {
            // A missing key and a stored null both come back as an empty string.
            val history = sharedPreferences.getString("flutter.Update Cash Data", "") ?: ""
            Log.d("TAG_FlutterSharedPreferencesClass", "getHistory: $history")
            return history
        }
        set(history) {
            Log.d("TAG_FlutterSharedPreferencesClass", "setHistory: $history")
            editor.putString("flutter.Update Cash Data", history).apply()
        }

    /**
     * Read-only here. It returns an empty string until some other code stores the key.
     */
    val purchasedRemoveAds: String
        get() {
            val proRemoveAds = sharedPreferences.getString("flutter.Purchased Remove Ads", "") ?: ""
            Log.d("TAG_FlutterSharedPreferencesClass", "getPurchasedRemoveAds: $proRemoveAds")
            return proRemoveAds
        }

    var showHideCurrency: String
        get() {
            val showHide = sharedPreferences.getString("flutter.CurrencyHide/Show", "") ?: ""
            Log.d("TAG_FlutterSharedPreferencesClass", "getShowHideCurrency: $showHide")
            return showHide
        }
        set(showHideCurrency) {
            // The write is applied before the log line. apply() updates memory at once and saves
            // to disk in the background.
            editor.putString("flutter.CurrencyHide/Show", showHideCurrency).apply()
            Log.d("TAG_FlutterSharedPreferencesClass", "setShowHideCurrency: $showHideCurrency")
        }

    /**
     * The properties have no initializers, so preferences and editor must be assigned before any
     * getter runs. A key stored with another type makes its getter throw. The catch logs that
     * error so construction still succeeds.
     */
    init {
        this.context = context
        this.sharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // One editor is reused for all writes. Each apply() saves every edit still pending on it.
        this.editor = sharedPreferences.edit()
        try {
            Log.d("TAG_FlutterSharedPreferencesClass", "init: getLastUpdateFromFlutter  " + lastUpdateFromFlutter)
            Log.d("TAG_FlutterSharedPreferencesClass", "init: getLastCurrencySelected  " + lastCurrencySelected)
            Log.d("TAG_FlutterSharedPreferencesClass", "init: getHistory  " + history)
            Log.d("TAG_FlutterSharedPreferencesClass", "init: getShowHideCurrency  " + showHideCurrency)
        } catch (e: Exception) {
            Log.d("TAG_FlutterSharedPreferencesClass", "onException: " + e.message)
        }
    }
}
