package com.example.adsmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.example.adsmodule.model.ImageData;
import com.example.adsmodule.preference.PreferencesClass;
import com.example.adsmodule.utils.ChangeConstants;
import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.ArrayList;

/**
 * The application of an app built on this module: it holds the app's preferences and one banner
 * AdView for the whole app, which AddUtils hands from screen to screen.
 */
public class AdsApplication extends Application {

    public static PreferencesClass preferencesClass;

    private AdView adView;
    private boolean adLoading = false, adLoaded = false;
    private final ArrayList<ImageData> imageData = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        preferencesClass = new PreferencesClass(this);
    }

    /**
     * Starts one banner request; the result arrives through the listener.
     */
    public void loadAdd(Activity activity) {
        if (adView == null) {
            adView = new AdView(this);
            adView.setAdUnitId(Utils.getPref(activity, Constant.addUnitBannerId, ChangeConstants.addUnitBannerId));
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoading = false;
                    adLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    adLoading = false;
                    adLoaded = false;
                }
            });
        }
        adLoading = true;
        adView.loadAd(new AdRequest.Builder().build());
    }

    public boolean isAdloading() {
        return adLoading;
    }

    public boolean isAdloaded() {
        return adLoaded;
    }

    public boolean isAdNotNull() {
        return adView != null;
    }

    /**
     * The one banner moves to the asking screen: it leaves the screen that showed it before.
     */
    public AdView getAdView(Activity activity) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    public void pauseAdd() {
        adView.pause();
    }

    public void resumeAdd() {
        adView.resume();
    }

    public void addDestory(Context context) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.destroy();
        adView = null;
        adLoaded = false;
        adLoading = false;
    }

    public void showToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the media store index a saved file so that galleries show it.
     */
    public void refreshGallery(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Lets the media store drop a deleted file: scanning a missing path removes its entry.
     */
    public void refreshdeleteGallery(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }

    public ArrayList<ImageData> getImageData() {
        return imageData;
    }
}
