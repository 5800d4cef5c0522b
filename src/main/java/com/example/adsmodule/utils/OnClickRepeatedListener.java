package com.example.adsmodule.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when the previous one passed at least a second ago, so a double tap
 * does not run the action twice.
 */
public class OnClickRepeatedListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private final View.OnClickListener listener;
    private long lastClick = -MIN_INTERVAL;

    public OnClickRepeatedListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) return;
        lastClick = now;
        listener.onClick(v);
    }
}
