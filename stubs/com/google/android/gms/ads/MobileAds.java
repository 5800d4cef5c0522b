/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves at the version the code calls.
 * Only the members this project calls, written from its callers. Online (the device reports a
 * connected network) every load succeeds, on the main thread, with a plain stand-in ad; offline it
 * fails with the SDK's network error (code 2), as the real SDK does with no connection.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/** SDK-wide calls, and the stand-in's own steps that every ad format shares. */
public class MobileAds {
    private MobileAds() {
    }

    /** Only logged by callers. */
    public static String getVersion() {
        return "0.0.0 (stand-in, serves plain ads)";
    }

    /**
     * Answers a load on the main thread: online it runs loaded; offline it hands the network error
     * (code 2) to failed.
     */
    public static void answer(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(2, "Network error: the device is offline.", "com.google.android.gms.ads"));
            }
        });
    }

    /** A plain solid block with the word "Ad": the content of a banner or of a full-screen ad. */
    public static TextView adBlock(Context context) {
        TextView block = new TextView(context);
        block.setText("Ad");
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(Color.rgb(0x1f, 0x4e, 0x8c));
        block.setGravity(Gravity.CENTER);
        block.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return block;
    }

    /**
     * Shows a full-screen ad: a plain dialog with "Ad" and a close button. It tells the callback
     * (when set) that the ad showed and made an impression, then runs whileShown (the reward, when
     * there is one); closing it tells the callback that the ad was dismissed.
     */
    public static void showFullScreen(Activity activity, FullScreenContentCallback callback, Runnable whileShown) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(adBlock(activity), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (whileShown != null) whileShown.run();
    }
}
