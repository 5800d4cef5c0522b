package com.zaltefen.cash.counter.free;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.adsmodule.utils.ChangeConstants;
import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner of its own into an ad area (the exit dialog's ad row) and requests it.
 */
public class AdLoader {

    public void loadInto(ViewGroup adLayout, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Utils.getPref(activity, Constant.addUnitBannerId, ChangeConstants.addUnitBannerId));
        adView.setAdSize(AdSize.BANNER);
        adLayout.removeAllViews();
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
