/*
 * Keeps one shared Toast: each makeText cancels the previous toast before creating the next, so
 * messages replace rather than queue.
 */
package com.zaltefen.cash.counter.free.utils;

import android.content.Context;
import android.widget.Toast;

public class SingleToast {
    private static Toast toast;

    public static Toast makeText(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();  // Cancel the existing toast
        }
        toast = Toast.makeText(context, text, duration);
        return toast;
    }
}
