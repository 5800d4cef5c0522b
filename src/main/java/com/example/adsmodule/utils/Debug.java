package com.example.adsmodule.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging that stays quiet in release: messages and toasts appear only while
 * ChangeConstants.DEBUG is on; exceptions are always logged.
 */
public class Debug {

    public static void e(String tag, String message) {
        if (ChangeConstants.DEBUG) Log.e(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (ChangeConstants.DEBUG) Log.d(tag, String.valueOf(message));
    }

    public static void PrintException(Exception e) {
        Log.e("Exception", String.valueOf(e.getMessage()), e);
    }

    public static void printStackTrace(Context context, String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void showToast(Context context, String message) {
        if (ChangeConstants.DEBUG) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
