/*
 * Builds server URLs and request parameter sets for the ads module. Most URL methods create a
 * fresh Algorithm and join the strings it returns, with a leading "" so the result is always a
 * String. The BASE_URL and SERVER_URL preferences are read through Utils.getPref with the built-in
 * value as the default, so a stored URL replaces the default base. The request builders read from
 * AdsApplication's image list, Build and Locale, and return loopj RequestParams.
 */
package com.example.adsmodule.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.model.ImageData;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;

public class DataUrls {

    /**
     * This is the default base for the category URLs below when no BASE_URL preference is stored;
     * the context argument is not read.
     */
    public static String getBaseUrl(Context context) {
        Algorithm algorithm = new Algorithm();
        return "" + algorithm.DATAURL1() + algorithm.DATABASE1();
    }

    /**
     * The SERVER_URL preference, when set, points the config request at another server.
     */
    public static String getUrlAwstart(Context context) {
        Algorithm algorithm = new Algorithm();
        return "" + Utils.getPref(context, Constant.SERVER_URL, algorithm.DATAURL1()) + algorithm.DATASTART5();
    }

    public static String getUrlAwfile(Context context) {
        Algorithm algorithm = new Algorithm();
        return "" + algorithm.DATAURL1() + algorithm.DATAFILE3();
    }

    public static String getUrlAwimages(Context context) {
        Algorithm algorithm = new Algorithm();
        return "" + algorithm.DATAURL1() + algorithm.DATAIMAGES2();
    }

    public static String getUrlAwdownload(Context context) {
        Algorithm algorithm = new Algorithm();
        return "" + algorithm.DATAURL1() + algorithm.DATADOWNLOAD4();
    }

    /**
     * Unlike the URL builders above, this one starts from TEMP_CRASH, not DATAURL1, and then
     * appends DATAURL2.
     */
    public static String getUrlCresh(Context context) {
        Algorithm algorithm = new Algorithm();
        return "" + algorithm.TEMP_CRASH() + algorithm.DATAURL2();
    }

    /**
     * Returns only the DATABASE4 part, the same suffix that getCategoryUrl appends.
     */
    public static String getCategoryName(Context context) {
        Algorithm algorithm = new Algorithm();
        return "" + algorithm.DATABASE4();
    }

    /**
     * The media-server URLs are fixed literals, built neither from Algorithm nor from preferences,
     * so a stored BASE_URL does not affect them.
     */
    public static String getVideoStatusUploadsUrl(Context context) {
        return "https://media-server.example/data/uploads/dp_video_status/";
    }

    /**
     * The two thumbnail bases differ only in size: 100x100 here, 0x0 in getVideoStatusFullThumbUrl.
     */
    public static String getVideoStatusThumbUrl(Context context) {
        return "https://media-server.example/api/image/100x100/crop/center/valign/middle/align/center/files/media-thumbnail-cache/dp_video_status/";
    }

    public static String getVideoStatusFullThumbUrl(Context context) {
        return "https://media-server.example/api/image/0x0/crop/center/valign/middle/align/center/files/media-thumbnail-cache/dp_video_status/";

    }

    public static String getVideoStatusListUrl(Context context) {
        return "https://media-server.example/api/services/convertDirToArray?path=/dp_video_status&type=data";

    }

    public static String getAllCategoryImageUrl(Context context) {
        Algorithm algorithm = new Algorithm();
        // getPref runs twice, once for the log line and once for the returned URL.
        Debug.e("TAGGGGG", "getAllCategoryImageUrl:**** --- " + Utils.getPref(context, Constant.BASE_URL, getBaseUrl(context)) +algorithm.DATABASE2() );
        return "" + Utils.getPref(context, Constant.BASE_URL, getBaseUrl(context)) + algorithm.DATABASE2();
    }

    public static String getAllCategoryUrl(Context context) {
        Algorithm algorithm = new Algorithm();
        return Utils.getPref(context, Constant.BASE_URL, getBaseUrl(context)) + algorithm.DATABASE3() + algorithm.DATABASE2();
    }

    /**
     * This is getAllCategoryUrl with DATABASE4 appended, so both follow the same BASE_URL
     * override.
     */
    public static String getCategoryUrl(Context context) {
        Algorithm algorithm = new Algorithm();
        return Utils.getPref(context, Constant.BASE_URL, getBaseUrl(context)) + algorithm.DATABASE3() + algorithm.DATABASE2() + algorithm.DATABASE4();
    }


    public static RequestParams getawstart(Context context) {
        Algorithm algorithm = new Algorithm();
        String app_version_name = "";
        // A failed version lookup is logged and leaves app_version_name empty, and the params are
        // still built.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app_version_name = "" + pInfo.versionName;
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        String userId = "";
        String osVersion = "";
        String manufacturer = "";
        String model = "";
        String language = "";
        String country = "";
        // A failure here leaves every later field as an empty string; fields assigned before the
        // failure keep their values.
        try {
            userId = "" + Utils.getUserId(context);
            osVersion = "" + Build.VERSION.RELEASE;
            manufacturer = "" + Build.MANUFACTURER;
            model = "" + Build.MODEL;
            language = "" + Locale.getDefault().getLanguage();
            country = "" + Locale.getDefault().getCountry();
        }catch (Exception e)
        {
            Debug.PrintException(e);
        }

        RequestParams params = new RequestParams();
        params.put(algorithm.DATAVALUE1(), ChangeConstants.consumer_id);
        params.put(algorithm.DATAVALUE5(), userId);
        params.put(algorithm.DATAVALUE6(), "" + app_version_name);
        params.put(algorithm.DATAVALUE7(), "" + osVersion);
        params.put(algorithm.DATAVALUE9(), "" + "Google Play Store");
        params.put(algorithm.DATAVALUE5(), userId);
        params.put(algorithm.DATAVALUE13(), "" + Utils.getPref(context,Constant.NOTIFICATION_GENERATE_COUNT,0));
        params.put(algorithm.DATAVALUE14(), "" + Utils.getPref(context,Constant.NOTIFICATION_OPEN,0));
        params.put(algorithm.DATAVALUE23(), "" + manufacturer);
        params.put(algorithm.DATAVALUE24(), "" + model);
        params.put(algorithm.DATAVALUE25(), "" + language);
        params.put(algorithm.DATAVALUE26(), "" + country);
        return params;
    }

    public static String getDownloadImageUrl(Context context, ImageData imageData, int screenWidth, int screenHeight) {
        Algorithm algorithm = new Algorithm();
        // Two Utils.random values follow the image id, so repeated calls give different URLs for
        // the same image. Only spaces are escaped afterwards; other characters pass through
        // unchanged.
        String url = getUrlAwdownload(context) + "/"
                + ChangeConstants.consumer_id
                + imageData.id
                + Utils.random(10000, 99999)
                + Utils.random(10000, 99999)
                + "/0x0/" + algorithm.DATAVALUE8() + "/" + "wallpaper" + ".jpg";
        url = url.replace(" ", "%20");

        return url;
    }

    public static String getDownloadStickerUrl(Context context, String path, String name) {
        return "assets://" + path + name;
    }

    public static String getImageUrl(Context context, ImageData imageData, int type, boolean isThumb) {
        Algorithm algorithm = new Algorithm();
        String url = "";

        // A local file URL is used only for a thumbnail request with a non-empty sdcardPath. The
        // null check runs first, so a null path falls through to the remote URL instead of
        // throwing.
        if (imageData.sdcardPath != null && imageData.sdcardPath.length() > 0 && isThumb) {
            url = "file://" + imageData.sdcardPath;
        } else {
            // The size segment repeats type, e.g. type 300 gives "/300x300/". The digit string
            // after the id is fixed, so the same image and size always map to the same URL.
            url = getUrlAwfile(context) + "/" +
                    ChangeConstants.consumer_id + imageData.id + "6237859014"
                    + "/" + type + "x" + type + "/" + algorithm.DATAVALUE8() + "/" +
                    "wallpaper" + ".jpg";
            url = url.replace(" ", "%20");

        }
        return url;
    }

    public static RequestParams getimages(Context context, String position, String os, String useragent) {
        Algorithm algorithm = new Algorithm();
        RequestParams params = new RequestParams();
        String array = "";
        try {
            ArrayList<ImageData> imagedata = new ArrayList<>();
            // Copies the application's image list; if the application context is not an
            // AdsApplication, the cast throws and the exception is caught.
            imagedata.addAll(((AdsApplication) context.getApplicationContext()).getImageData());

            // With exactly one stored image, os is parsed and lowered by one, e.g. "5" becomes
            // "4". A non-numeric os throws before array is set, which leaves os unchanged and
            // array empty.
            if(imagedata.size() == 1)
                os = (Integer.parseInt(os)-1) + "";
            array = Utils.ArrayImageDataToString(imagedata);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        Log.e("TAG", "getimages: "+algorithm.DATAVALUE1() );
        Log.e("TAG", "getimages: "+algorithm.DATAVALUE2() );
        Log.e("TAG", "getimages: "+algorithm.DATAVALUE3() );
        Log.e("TAG", "getimages: "+algorithm.DATAVALUE4() );
        params.put(algorithm.DATAVALUE1(), ChangeConstants.consumer_id);
        params.put(algorithm.DATAVALUE2(), position);
        params.put(algorithm.DATAVALUE3(), os);
        params.put(algorithm.DATAVALUE4(), array);
        // The useragent argument is sent under the cat_id key.
        params.put("cat_id",useragent);

        return params;
    }
}
