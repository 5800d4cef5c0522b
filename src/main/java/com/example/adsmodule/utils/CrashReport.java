/*
 * Runs on an AsyncTask background thread and, given exception text as its first argument, reads
 * device and app details: the user id, manufacturer and model, a saved screen-information
 * preference, the installed app count, internal and external memory sizes, the app version name
 * and the OS release.
 */
package com.example.adsmodule.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

public class CrashReport extends AsyncTask<String, Void, Void> {
    private Context context;

    public CrashReport(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(String... strings) {
        Debug.e("CustomExceptionHandler", "Sending to server...");
        // Inner try blocks let a failure in the preference read or in the memory and app-count
        // calls be logged without skipping the version lookups after them. The outer block catches
        // everything else, including a call with no arguments, where strings[0] throws.
        try {
            String exception = strings[0];
            Utils.getUserId(context);
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            try {
                Utils.getPref(context, Constant.SCREEN_INFORMATION, "");

            } catch (Exception e) {
                Debug.PrintException(e);
            }

            try {
                Utils.getInstalledAppCount(context);
                Utils.getAvailableInternalMemorySize();
                Utils.getTotalInternalMemorySize();
                Utils.getAvailableExternalMemorySize();
                Utils.getTotalExternalMemorySize();
            } catch (Exception e) {
                Debug.PrintException(e);
            }

            String app_version_name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String version = Build.VERSION.RELEASE;
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        return null;
    }

}
