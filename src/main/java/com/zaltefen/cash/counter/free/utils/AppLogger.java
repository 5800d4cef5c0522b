package com.zaltefen.cash.counter.free.utils;

import com.example.adsmodule.utils.Debug;

/**
 * Logging of the older screens, through the ads library's Debug.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        Debug.e(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Debug.d(tag, message);
    }

    public static void logException(Exception e) {
        Debug.PrintException(e);
    }

    public static void logError(Exception e) {
        Debug.PrintException(e);
    }
}
