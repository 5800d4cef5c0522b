package com.zaltefen.cash.counter.free.crash;

import android.content.Context;
import android.util.Log;

import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Debug;
import com.example.adsmodule.utils.Utils;

/**
 * Uncaught exception handler: logs the crash with the stored screen information, then hands it to
 * the handler that was installed before, which ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            Debug.e("CrashHandler", Utils.getPref(context, Constant.SCREEN_INFORMATION, "") + "\n"
                    + Log.getStackTraceString(error));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
