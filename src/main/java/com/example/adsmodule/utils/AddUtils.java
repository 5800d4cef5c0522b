/*
 * Static shortcuts to the AdView ad methods of the application object. Each casts the context's
 * application to AdsApplication and delegates to it. Any exception, including a failed cast when
 * the application is another type, is logged through Debug.PrintException and swallowed. Callers
 * therefore get null or false instead of a crash.
 */
package com.example.adsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.example.adsmodule.AdsApplication;
import com.google.android.gms.ads.AdView;

public class AddUtils {

    public static String TAG = "AddUtils";

    public static void addDestory(Context context) {
        try {
            ((AdsApplication) context.getApplicationContext()).addDestory(context);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Requests a load only when the application reports no load in progress, so repeated calls
     * during a load start no duplicate request.
     */
    public static void checkForloadAdd(Activity activity, FrameLayout adRoot) {
        try {
            AdsApplication adApplication = ((AdsApplication) activity.getApplicationContext());
            if (!adApplication.isAdloading())
                adApplication.loadAdd(activity);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Returns null whenever the delegation throws, so callers must check for null.
     */
    public static AdView getAdView(Activity activity, FrameLayout adRoot) {
        try {
            return ((AdsApplication) activity.getApplicationContext()).getAdView(activity);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return null;
    }

    /**
     * Any exception yields false, the same answer as no ad.
     */
    public static boolean isAdNotNull(Context context) {
        try {
            return ((AdsApplication) context.getApplicationContext()).isAdNotNull();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }

    /**
     * Any exception yields false, so a failed lookup reads as not loaded.
     */
    public static boolean isAdloaded(Context context) {
        try {
            return ((AdsApplication) context.getApplicationContext()).isAdloaded();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }

    public static void loadAdd(Activity activity) {
        try {
            ((AdsApplication) activity.getApplicationContext()).loadAdd(activity);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public static void pauseAdd(Context context) {
        try {
            ((AdsApplication) context.getApplicationContext()).pauseAdd();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public static void resumeAdd(Context context) {
        try {
            ((AdsApplication) context.getApplicationContext()).resumeAdd();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
