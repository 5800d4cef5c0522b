/*
 * Static helpers for an Android app that share one SharedPreferences file, named after the app's
 * package, as their common state. The helpers cover view snapshots and bitmap flips, screen sizes
 * and date strings, saving bitmaps under Constant.RootDirPath or the public Pictures folder, and
 * package, storage and network queries. The same preferences hold the ad pacing counters: the
 * increment methods bump paired counters after each user action, and the matching canShow method
 * reads them, decides, and rewrites counters and targets. Each increment is therefore expected to
 * be followed by a canShow call before the next increment.
 */
package com.example.adsmodule.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.alarmservice.AlarmReceiver;
import com.example.adsmodule.model.ImageData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Every member is static and no instance is created, so the only state outside the preferences
 * file is the TAG log label.
 */
public class Utils {


    /**
     * Preference key of the counter that incrementCommonCounter raises and broadcasts.
     */
    public static final String COMMON_COUNTER = "Common_Counter";
    public static String TAG = "Utils";
    /**
     * Action string of the implicit broadcast sent by incrementCommonCounter, which carries the
     * new counter value in the "some_msg" extra.
     */
    public static final String COMMON_PREFERENCES_ACTION="android.intent.action.SETCOMMONPREF";

    /**
     * Captures what the layout currently draws by building its drawing cache and copying it into a
     * new Bitmap. Any exception, for instance when no cache can be built, is reported through
     * Debug.PrintException and turns into a null result, so callers must check for null.
     */
    public static Bitmap getCacheBitMap(FrameLayout layout_MainMenu) {
        Bitmap myBitmap = null;
        try {
            layout_MainMenu.setDrawingCacheEnabled(true);
            layout_MainMenu.buildDrawingCache();
            // The copy is made before destroyDrawingCache so the returned bitmap does not depend
            // on the cache that is about to be released.
            myBitmap = Bitmap.createBitmap(layout_MainMenu.getDrawingCache());
            layout_MainMenu.destroyDrawingCache();
            layout_MainMenu.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
        return myBitmap;
    }

    /**
     * Same snapshot steps as the FrameLayout overload, for a RelativeLayout.
     */
    public static Bitmap getCacheBitMap(RelativeLayout layout_MainMenu) {
        Bitmap myBitmap = null;
        try {
            layout_MainMenu.setDrawingCacheEnabled(true);
            layout_MainMenu.buildDrawingCache();
            myBitmap = Bitmap.createBitmap(layout_MainMenu.getDrawingCache());
            layout_MainMenu.destroyDrawingCache();
            layout_MainMenu.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
        return myBitmap;
    }

    /**
     * Same snapshot steps as the FrameLayout overload, for a ConstraintLayout.
     */
    public static Bitmap getCacheBitMap(ConstraintLayout layout_MainMenu) {
        Bitmap myBitmap = null;
        try {
            layout_MainMenu.setDrawingCacheEnabled(true);
            layout_MainMenu.buildDrawingCache();
            myBitmap = Bitmap.createBitmap(layout_MainMenu.getDrawingCache());
            layout_MainMenu.destroyDrawingCache();
            layout_MainMenu.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
        return myBitmap;
    }

    /**
     * Same snapshot steps as the FrameLayout overload, for an ImageView, so it captures the
     * drawable as the view shows it, with scaling applied.
     */
    public static Bitmap getCacheBitMap(ImageView layout_MainMenu) {
        Bitmap myBitmap = null;
        try {
            layout_MainMenu.setDrawingCacheEnabled(true);
            layout_MainMenu.buildDrawingCache();
            myBitmap = Bitmap.createBitmap(layout_MainMenu.getDrawingCache());
            layout_MainMenu.destroyDrawingCache();
            layout_MainMenu.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
        return myBitmap;
    }


    /**
     * Mirrors a bitmap through a scale matrix. Flag 1 scales y by -1 for a top-to-bottom flip, 2
     * scales x by -1 for a left-to-right flip, and 3 does both, which equals a 180-degree turn. A
     * 100x50 input stays 100x50 in every case.
     */
    public static Bitmap FlipBitmap(Bitmap Input, int flag) {
        Matrix m = new Matrix();
        switch (flag) {
            case 1:
                m.preScale(1, -1);
                break;
            case 2:
                m.preScale(-1, 1);
                break;
            case 3:
                m.preScale(-1, -1);
                break;
            default:
                // Any other flag returns the same Input object rather than a copy, so recycling
                // the result also recycles the input.
                return Input;
        }

        // A new bitmap is built with filtering on, and the input is left untouched.
        return Bitmap.createBitmap(Input, 0, 0, Input.getWidth(), Input.getHeight(), m, true);
    }

    //Dialog themed context
    public static ContextThemeWrapper GetDialogContext(Activity activity) {
        // Wraps the activity in the platform Holo light dialog theme without an action bar.
        return new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    /**
     * Context overload with the same theme; ShowToast builds its toast from this wrapper.
     */
    public static ContextThemeWrapper GetDialogContext(Context activity) {
        return new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

    }

    //Get Device Width
    public static int getDeviceWidth(Context context) {
        // Width in pixels comes from the resources' display metrics; any failure yields the fixed
        // 480 fallback.
        try {
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            Debug.PrintException(e);
            return 480;
        }
    }

    //Get Device Height
    public static int getDeviceHeight(Context context) {
        // Height in pixels from the display metrics, with the same 480 fallback as the width.
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            Debug.PrintException(e);
            return 480;
        }
    }

    public static int getDeviceWidth(Context context, int percentage) {
        // Multiplying before dividing keeps precision in integer math: 1080 * 33 / 100 = 35640 /
        // 100 = 356, with the fraction dropped.
        return getDeviceWidth(context) * percentage / 100;
    }

    public static int getDeviceHeight(Context context, int percentage) {
        // Same integer percentage as the width overload, for example 1920 * 50 / 100 = 960.
        return getDeviceHeight(context) * percentage / 100;
    }

    //Format Date with this patter i.e. "yyyy-MM-dd hh:mm:ss"
    public static String format(long msec, String pattern) {
        // The formatter uses the device locale, so month and day names follow the user's language.
        // An invalid pattern throws from this constructor, which sits outside the try, while a
        // formatting error inside the try leaves the empty string.
        DateFormat objDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String StrResult = "";
        try {

            StrResult = objDateFormat.format(new Date(msec));

        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return StrResult;
    }

    /**
     * Reparses a date string from pattern1 into pattern2. For example "05-03-2016" with
     * "dd-MM-yyyy" and "yyyy-MM-dd" becomes "2016-03-05". Text that fails to parse gives "", and
     * pattern1 is compiled outside the try just as in the overload above.
     */
    public static String format(String date, String pattern1, String pattern2) {
        DateFormat objDateFormat = new SimpleDateFormat(pattern1, Locale.getDefault());
        String StrResult = "";
        try {
            Date d = objDateFormat.parse(date);
            DateFormat sdf = new SimpleDateFormat(pattern2, Locale.getDefault());
            StrResult = sdf.format(d);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return StrResult;
    }

    public static void setPref(Context mContext, String prefKey, String prefValue) {
        // Every setter and getter opens the same private file named after the package, so keys
        // from all overloads share one namespace. apply updates the in-memory copy at once and
        // writes to disk in the background, so a getPref right after sees the new value.
        try {
            SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(prefKey, prefValue);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPref(Context mContext, String prefKey, long prefValue) {
        // Long overload. A key stored here must be read back with the long getPref, because
        // reading it as a different type throws ClassCastException.
        try {
            SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(prefKey, prefValue);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setPref(Context mContext, String prefKey, int prefValue) {
        // Int overload, picked by the call sites that pass int literals such as 0 or a counter
        // plus 1.
        try {
            SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(prefKey, prefValue);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPref(Context mContext, String prefKey, Boolean prefValue) {
        // Boolean overload. A null prefValue fails on unboxing inside the try, so it is printed
        // and nothing is stored.
        try {
            SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(prefKey, prefValue);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPref(Context mContext, String prefKey, String defaultValue) {
        // The default is returned only when the key is absent. A key holding a different type
        // throws ClassCastException, which this getter does not catch.
        SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return pref.getString(prefKey, defaultValue);
    }

    public static long getPref(Context mContext, String prefKey, long defaultValue) {
        // Long getter. Callers must pass a long default such as 0L, or overload resolution picks
        // the int getter instead.
        SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return pref.getLong(prefKey, defaultValue);
    }

    public static int getPref(Context mContext, String prefKey, int defaultValue) {
        // Int getter used by all the ad counters; a missing key yields the given default.
        SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return pref.getInt(prefKey, defaultValue);
    }

    public static boolean getPref(Context mContext, String prefKey, Boolean defaultValue) {
        // The Boolean default is unboxed, so passing null throws NullPointerException.
        SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return pref.getBoolean(prefKey, defaultValue);
    }

    public static void delPref(Context mContext, String prefKey) {
        // After removal, every getPref on this key returns its caller's default again.
        try {
            SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove(prefKey);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ClearAllPreference(Context mContext) {
        // Wipes every key in the package-named file, including all ad counters, targets and flags,
        // which then fall back to their defaults.
        try {
            SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void DeleteTempImageArray(Context mContext) {
        // Deletes the Temp/ folder under Constant.RootDirPath, which holds the TempImage,
        // TempImageErase and AutoErase folders written by the save helpers below.
        removeDirectory(new File(Constant.RootDirPath + "Temp/"));
    }

    //Delete Directory
    public static boolean removeDirectory(File dir) {
        // A null argument gives false; a path that does not exist counts as already removed and
        // gives true; a plain file is refused with false.
        boolean done = false;


        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }

        // list() returns only the entry names, so each name is resolved against dir below.
        String[] list = dir.list();

        // A null list, which File.list returns when the directory cannot be read, skips the loop,
        // and the final delete then fails if the directory still has entries.
        if (list != null) {
            // Delete all files inside directory
            for (int i = 0; i < list.length; i++) {
                File entry = new File(dir, list[i]);

                // recursive remove of sub-directory
                if (entry.isDirectory()) {
                    // Depth-first recursion stops at the first failure, so the tree may be left
                    // partly deleted.
                    if (!removeDirectory(entry)) {
                        return false;
                    }
                }
                // Delete file
                else {
                    if (!entry.delete()) {
                        return false;
                    }
                }
            }
        }

        // File.delete removes only an empty directory, so this succeeds only after every entry
        // above is gone.
        done = dir.delete();
        Debug.d(TAG, "Temp Image Dir Deleted :- " + done);

        return done;

    }


    public static ArrayList<String> StringToArray(String value) {
        // All spaces are removed before splitting on commas, so "a, b,,c" becomes [a, b, "", c].
        // Trailing empty parts are dropped, so "a,b," gives [a, b], an empty string gives one
        // element "", and null throws.
        value = value.replace(" ", "");
        // Arrays.asList is fixed-size, so its contents are copied into an ArrayList the caller can
        // grow.
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public static String ArrayImageDataToString(ArrayList<ImageData> value) {
        // Joins each item's trimmed id with commas, then strips inner spaces, producing the form
        // StringToArray reads back. Ids " 12" and "3 4" give "12,34"; an empty list gives "", and
        // a null id throws.
        StringBuilder sb = new StringBuilder();
        for (ImageData obj : value) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(obj.id.trim());
        }

        String effectIds = sb.toString();
        effectIds = effectIds.replace(" ", "");
        Debug.e("A", "" + effectIds);
        return effectIds;
    }

    //Save Final Effect Image
    public static String SaveFinalEffectImage(Context mContext, Bitmap bitmap, String ImageName) {
        // Writes the bitmap as PNG to Temp/TempImage/Image_<name>.png under Constant.RootDirPath.
        // The result of mkdirs is not checked, so a folder that cannot be created shows up as the
        // write failure below.
        File folder = new File(Constant.RootDirPath + "Temp/TempImage/");
        folder.mkdirs();
        String result = "";
        ImageName = "Image_" + ImageName + ".png";
        final File tempImage = new File(folder, ImageName);

        // An older file with the same name is removed first, so repeated calls with one name keep
        // only the latest image.
        if (tempImage.exists()) {
            tempImage.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(tempImage);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored

            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any write failure the still-empty result is returned, so callers test for ""
            // rather than null.
            return result;
        }

        result = "file://" + tempImage.getAbsolutePath();
        return result;
    }

    public static String SaveFinalEffectImage3(Context mContext, Bitmap bitmap, String ImageName) {
        // Same PNG save as SaveFinalEffectImage, but into Temp/TempImageErase with an "Erase2_"
        // prefix, so its files never collide with the plain image copies.
        File folder = new File(Constant.RootDirPath + "Temp/TempImageErase/");
        folder.mkdirs();
        String result = "";
        ImageName = "Erase2_" + ImageName + ".png";

        final File tempImage = new File(folder, ImageName);

        if (tempImage.exists()) {
            tempImage.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(tempImage);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored

            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }

        result = "file://" + tempImage.getAbsolutePath();
        return result;
    }

    public static String SaveFinalEffectImage2(Context mContext, Bitmap bitmap, String ImageName) {
        // Writes to exactly the same folder and file name as SaveFinalEffectImage, so the two
        // calls overwrite each other's output for a given name.
        File folder = new File(Constant.RootDirPath + "Temp/TempImage/");
        folder.mkdirs();
        String result = "";
        ImageName = "Image_" + ImageName + ".png";
        final File tempImage = new File(folder, ImageName);

        if (tempImage.exists()) {
            tempImage.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(tempImage);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored

            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }

        result = "file://" + tempImage.getAbsolutePath();
        return result;
    }

    //Show Custom Toast
    public static void ShowToast(final Context mActivity, final String strMessage) {
        // The toast is built from the Holo dialog-themed wrapper of the given context rather than
        // the context itself, and shows for the long duration.
        Toast.makeText(GetDialogContext(mActivity), strMessage, Toast.LENGTH_LONG).show();
    }


    public static int Count_under_Score(String value) {
        // Counts underscore characters, for example "a_b_c" gives 2 and "" gives 0; null throws.
        int count = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == '_') {
                count = count + 1;
            }
        }

        return count;
    }


    //CHECKING INTERNET CONNECTION
    public static boolean isInternetConnected(Context mContext) {
        try {
            // Only the mobile and Wi-Fi networks are queried, so other links such as Ethernet
            // report false. A network that is still connecting already counts as connected, and a
            // missing service or any exception gives false.
            ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
            return false;
        }
        return false;
    }

    //Check for sd card exist
    public static boolean isSDcardMounted() {
        // Only MEDIA_MOUNTED counts, so read-only mounted storage reports false.
        String status = android.os.Environment.getExternalStorageState();
        if (status.equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static int random(int min, int max) {
        // Math.random is in [0, 1), so the sum lies in [min, max + 1) before rounding. For min 1
        // and max 10, a draw of 0.97 gives 11.67, which rounds to 12; a draw of 0.02 gives 1.2,
        // which rounds to 1.
        min = Math.round((float) (min + (Math.random() * (max - min + 1))));
        // The clamp pulls values that rounded past max back to max. When min is greater than max,
        // every result is at least max, so the method returns max; random(1, 0) gives 0.
        return min >= max ? max : min;
    }


    public static int roundToNearestMultiple(double value, int multiple) {
        // Rounds the quotient half up, then scales back: 17 with multiple 5 gives 3.4, so 3 * 5 =
        // 15, while 17.5 gives 3.5, so 4 * 5 = 20. A multiple of 0 produces an infinite or NaN
        // quotient whose rounded value times 0 is 0.
        return (int) (Math.round(value / multiple) * multiple);
    }

    public static void addImageToGallery(final String filePath, Context mContext) {

        // Registers an existing file in the media store by inserting a row that points at
        // filePath. The MIME type is fixed to image/jpeg whatever the file holds, the taken time
        // is now, and the returned URI is ignored.
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    //Delete a file and rescan it so the gallery drops it
    public static boolean deletefromSDCard(Context mContext, File file) {
        // Returns true only when the file existed and was deleted. The scan then runs
        // asynchronously and is not awaited, and refreshdeleteGallery tells the application to
        // update its gallery entry. A missing file, a failed delete or any exception, including a
        // null file, returns false.
        try {
            if (file.exists()) {
                Debug.e("removeFromDownload", "exists");
                if (file.delete()) {
                    Debug.e("removeFromDownload", " deleted from download folder");
                    MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("TAG", "Finished scanning " + path);
                                }
                            });
                    refreshdeleteGallery(mContext, file);
                    return true;
                }
                return false;
            }
            Debug.e("removeFromDownload", " file not exist to delete from download folder");
            return false;
        } catch (Exception ex) {
            Debug.PrintException(ex);
            return false;
        }
    }

    public static String savePicture(Context context, Bitmap finalBitmapLoc, String img_name, int qualityInInt, String imageType) {
        // Saves into an app folder inside the shared Pictures directory and returns the absolute
        // file path, or null on any failure.
        String file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

        File dir = new File(file_path, "All Video Downloader");
        boolean success = dir.exists();

        if (!success) {
            success = dir.mkdirs();
            if (!success) {
                Debug.e("savePicture", dir + " not success");
                // When mkdirs fails, the same path is checked again, and it counts as success if
                // the folder now exists.
                dir = new File(file_path, "All Video Downloader");
                if (!dir.exists()) {
                    success = dir.mkdirs();
                } else {
                    success = true;
                }
            }
        }
        if (success) {
            Debug.e("savePicture", dir + " is success");
            // The extension is imageType exactly as given, so the file name and the chosen format
            // can differ for a type such as "jpeg".
            File fullPath = new File(dir, img_name + "." + imageType);
            FileOutputStream fOut = null;
            try {
                if (!fullPath.exists()) {
                    fullPath.createNewFile();

                }
                // An existing file is opened and truncated, so saving the same name replaces the
                // old picture.
                fOut = new FileOutputStream(fullPath);

            } catch (IOException e) {
                Debug.e("savePicture", "cannot save picture");

                Debug.printStackTrace(context, "savePicture", e);
                return null;
            }

            try {
                Bitmap.CompressFormat compressFormat;
                // "png" and "jpg", in any case, map to their formats, and any other type falls
                // back to PNG. The quality value matters only for JPEG.
                if (imageType.equalsIgnoreCase("png"))
                    compressFormat = Bitmap.CompressFormat.PNG;
                else if (imageType.equalsIgnoreCase("jpg"))
                    compressFormat = Bitmap.CompressFormat.JPEG;
                else
                    compressFormat = Bitmap.CompressFormat.PNG;

                finalBitmapLoc.compress(compressFormat, qualityInInt, fOut);
                fOut.close();
                // The stream is closed before the gallery refresh so the completed file is what
                // gets registered.
                refreshGallery(context, fullPath);
                return fullPath.toString();
            } catch (Exception e) {
                Debug.e("savePicture", "cannot save picture");
                Debug.printStackTrace(context, "savePicture", e);
                return null;
            }
        } else {
            Debug.e("savePicture", dir + " not success");
            return null;
        }
    }

    public static String getMimeType(String url) {
        // Takes the extension from the URL and maps it through the platform MIME table, so
        // "photo.png" gives "image/png". An extension that is unknown or absent gives null.
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    //Create a temp camera image file in the public pictures folder
    public static File getOutputCameraFile() {
        // createTempFile creates an empty file at once, named "JPEG_" plus a yyyyMMdd_HHmmss stamp
        // and a random suffix with .jpg, so two calls in the same second still get distinct files.
        File imageFile = null;
        try {
            String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/All Video Downloader");
            // Returns null when the folder is missing and cannot be made. Other exceptions are
            // swallowed and also leave null.
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                return null;
            }
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (Exception ex) {
        }
        return imageFile;
    }

    // Get File Path to Save
    public static File getOutputMediaFile() {

        // Only builds a File object named after the current time in milliseconds with .jpg;
        // nothing is created on disk. When external storage is not mounted, the folder is placed
        // under the system root directory instead.
        try {

            File mediaStorageDir = null;
            if (isSDcardMounted()) {
                mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "All Video Downloader");
            } else {
                mediaStorageDir = new File(Environment.getRootDirectory(), "All Video Downloader");
            }

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                // A folder that cannot be created, or any exception, gives null, so callers must
                // check before writing.
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }

            // Create a media file name
            File mediaFile;
            String mImageName = new Date().getTime() + ".jpg";
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);

            return mediaFile;
        } catch (Exception ex) {
            return null;
        }
    }

    //CHECK FOR CAMERA FACILITY IS AVAILABLE OR NOT
    public static boolean isDeviceSupportCamera(Context mContext) {
        // Tests only the FEATURE_CAMERA system feature.
        if (mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    //Get Last Image Path from System
    public static String getLastImagePath(Context mContext) {
        // Sorting the media store by DATE_ADDED descending puts the newest image in the first row,
        // and only its DATA path is read. An empty result or a null cursor gives "", and the
        // cursor is closed on both paths.
        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
        final Cursor imageCursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (imageCursor != null && imageCursor.moveToFirst()) {
            String imagePath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            imageCursor.close();
            return imagePath;
        }
        if (imageCursor != null) {
            imageCursor.close();
        }
        return "";
    }

    //Set Roboto Regular
    public static Typeface getNormal(Context iContext) {
        // A new Typeface is loaded from the asset on every call. A missing asset gives null, so
        // callers must handle null.
        try {
            return Typeface.createFromAsset(iContext.getAssets(), "fonts/Roboto-Regular.ttf");
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
    }

    //Set Roboto BOLD
    public static Typeface getBold(Context iContext) {
        try {
            // Loads the medium-weight asset with the same null-on-failure rule as getNormal.
            return Typeface.createFromAsset(iContext.getAssets(), "fonts/Roboto-Medium.ttf");
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
    }


    //Get App Version Name
    public static String getAppVersion(Context context) {
        // Version name of this app's own package, or "Undefined" if the lookup throws.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return "Undefined";
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Version code of this app's own package, or 0 if the lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return 0;
    }

    public static boolean isPhotoExistInSDCard(Context mContext, String photo_file_path, String intoFolderPath) {
        // Looks only at the folder's direct children and matches by substring on each absolute
        // path, so "IMG_1" also matches ".../IMG_12.jpg". A path that is not a directory gives
        // false.
        File files = new File(intoFolderPath);
        if (files.isDirectory()) {

            File[] cFileArray = files.listFiles();
            for (int i = 0; i < cFileArray.length; i++) {
                String fileOnSdCard = cFileArray[i].getAbsolutePath();
                if (fileOnSdCard.contains(photo_file_path)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getSDCardPath(Context mContext, String photo_file_path, String intoFolderPath) {
        // Same substring match as isPhotoExistInSDCard, returning the first matching absolute path
        // or null. intoFolderPath must be an existing directory, because there is no directory
        // check before listFiles. The listing order is not fixed, so with several matches the
        // result can vary.
        File files = new File(intoFolderPath);
        Log.e("TAG", "onClickShare55: " + files.getAbsolutePath());
        Log.e("TAG", "onClickShare55: " + files.isDirectory());
        File[] cFileArray = files.listFiles();
        Log.e("TAG", "onClickShare55: " + cFileArray);
        for (int i = 0; i < cFileArray.length; i++) {
            String fileOnSdCard = cFileArray[i].getAbsolutePath();
            if (fileOnSdCard.contains(photo_file_path)) {
                return fileOnSdCard;
            }
        }
        return null;
    }

    //Totol internal memory
    public static String getTotalInternalMemorySize() {
        // Get the Data directory stats
        String val = "";
        try {
            // Block size and count are widened to long before multiplying, because 4096 *
            // 2,000,000 = 8,192,000,000 exceeds the int range. The result is formatted by
            // formatSize, and any failure leaves "".
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getBlockCount();
            val = Utils.formatSize(bytesAvailable);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        return val;
    }

    //Available internal memory
    public static String getAvailableInternalMemorySize() {
        // Get the Data directory stats
        String val = "";
        try {
            // Uses the blocks available to this app instead of the total block count; otherwise
            // the same as the total-size method.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            val = Utils.formatSize(bytesAvailable);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        return val;
    }

    //Total external memory
    public static String getTotalExternalMemorySize() {
        String val = "";
        // Returns "" without touching StatFs when external storage is not mounted.
        try {
            // Get the external storage stats
            if (!externalMemoryAvailable())
                return "";
            File extPath = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(extPath.getPath());
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getBlockCount();
            val = Utils.formatSize(bytesAvailable);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        return val;
    }

    //Available External Memory
    public static String getAvailableExternalMemorySize() {
        String val = "";
        // Available external space, formatted the same way, with "" when storage is not mounted or
        // StatFs fails.
        try {
            if (!externalMemoryAvailable())
                return "";

            File extPath = Environment.getExternalStorageDirectory();
            // Get the external storage stats
            StatFs stat = new StatFs(extPath.getPath());
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            val = formatSize(bytesAvailable);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        return val;
    }

    //Check for external memory available
    public static boolean externalMemoryAvailable() {
        // Same MEDIA_MOUNTED test as isSDcardMounted.
        return android.os.Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    //Format Size in MB and KB
    public static String formatSize(long byt) {
        // Divides by 1024 at most twice with integer truncation, then groups digits with commas.
        // For example 5,368,709,120 bytes gives 5,242,880 KB, then 5120 MB, so "5,120MB"; 1500
        // gives "1KB"; and 999 stays "999" with no suffix.
        String val = "";
        try {
            String suffix = null;

            if (byt >= 1024) {
                suffix = "KB";
                byt /= 1024;
                if (byt >= 1024) {
                    suffix = "MB";
                    byt /= 1024;
                }
            }

            StringBuilder resultBuffer = new StringBuilder(Long
                    .toString(byt));

            // Commas go in from the right every three digits; for "5120" the offset is 1, giving
            // "5,120", and the next offset of -2 ends the loop.
            int commaOffset = resultBuffer.length() - 3;
            while (commaOffset > 0) {
                resultBuffer.insert(commaOffset, ',');
                commaOffset -= 3;
            }

            if (suffix != null)
                resultBuffer.append(suffix);

            val = resultBuffer.toString();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return val;
    }

    //Copy Text to ClipBoard
    public static void settxtClipboardtoCopy(Activity context, String objTxtCopy) {
        try {
            // Empty text is skipped. Null text throws inside the try and is only reported, leaving
            // the clipboard unchanged.
            if (objTxtCopy.length() != 0) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Clip", objTxtCopy);
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            Debug.printStackTrace(context, "settxtClipboardtoCopy", e);
        }
    }

    public static List<Integer> shuffleList(List<Integer> a) {
        // Shuffles the list in place with Fisher-Yates and returns the same list. Each position i
        // swaps with a random index from i to n - 1, so for n = 3 the first swap partner is 0, 1
        // or 2. An empty list is returned unchanged.
        int n = a.size();
        Random random = new Random();
        // This first draw is discarded; the shuffle uses only the draws made in the loop.
        random.nextInt();
        for (int i = 0; i < n; i++) {
            int change = i + random.nextInt(n - i);
            swap(a, i, change);
        }
        return a;
    }

    private static void swap(List<Integer> a, int i, int change) {
        // The values are unboxed into an int, so a null element throws NullPointerException.
        int helper = a.get(i);

        a.set(i, a.get(change));
        a.set(change, helper);
    }

    public static int getRandomAd(Context context) {
        int ad_to_show;
        // Defaults of 100 and 0 mean that, with nothing stored, every call returns 1.
        int google_ratio = Utils.getPref(context, "google_ad_ratio", 100);
        int facebook_ratio = Utils.getPref(context, "facebook_ad_ratio", 0);
        // A draw from 1 to the sum of both ratios picks the provider in proportion to the ratios:
        // with 70 and 30, draws 71 to 100 return 2 and draws 1 to 70 return 1. If both ratios are
        // 0, random(1, 0) gives 0, which returns 1.
        ad_to_show = Utils.random(1, google_ratio + facebook_ratio);
        Debug.e("GetRandomAd", "Google Ratio: " + google_ratio);
        Debug.e("GetRandomAd", "Facebook Ratio: " + facebook_ratio);
        Debug.e("GetRandomAd", "Random Number: " + ad_to_show);
        if (ad_to_show > google_ratio) {
            return 2;
        } else {
            return 1;
        }

    }

    public static boolean checkForAdLoad(Context context) {
        //if last update date is not same then count is more then show_ad_after_days count show ad
        String last_update = Utils.getPref(context, "last_user_ad_update_date", "01-01-2016");
        String current_update = format(new Date().getTime(), "dd-MM-yyyy");
        // Both dates go from dd-MM-yyyy to yyyy-MM-dd because getDayDifference parses only the
        // second pattern. A stored date that does not parse becomes "", which getDayDifference
        // turns into a difference of 0.
        int day_different = getDayDifference(format(last_update, "dd-MM-yyyy", "yyyy-MM-dd"), format(current_update, "dd-MM-yyyy", "yyyy-MM-dd"));
        Debug.e("checkForAdLoad", "last_update:" + last_update);
        Debug.e("checkForAdLoad", "current_update:" + current_update);
        Debug.e("checkForAdLoad", "day_different1:" + day_different);
        Debug.e("checkForAdLoad", "day_different2:" + getPref(context, "show_ad_after_days", 0));
        // A threshold of 0 allows ads on every call. Otherwise the difference must be strictly
        // greater, so with a threshold of 2, a gap of 3 days gives true and a gap of 2 gives
        // false.
        if (getPref(context, "show_ad_after_days", 0) == 0) {
            return true;
        } else if (day_different > getPref(context, "show_ad_after_days", 0)) {
            return true;
        } else {
            return false;
        }
    }

    public static int getDayDifference(String date1, String date2) {
        // Both strings are parsed as midnight in the default time zone, and the result is d2 minus
        // d1 in whole days, negative when date2 is earlier. Two dates three days apart give
        // 259,200,000 ms / 86,400,000 = 3, and a parse failure gives 0.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int different = 0;
        try {
            Date d1 = myFormat.parse(date1);
            Date d2 = myFormat.parse(date2);
            if (d1 != null && d2 != null) {
                long diff = d2.getTime() - d1.getTime();
                different = (int) (diff / (1000 * 60 * 60 * 24));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return different;
    }

    //Calender Notification//
    public static void incrementNotificationCounter(Context context) {
        // A read-then-write increment of the stored count. It is not atomic, so concurrent callers
        // can lose a step.
        Utils.setPref(context, "notification_generate_count", Utils.getPref(context, "notification_generate_count", 0) + 1);
    }

    //Update All Alarm Times
    public static void changeCalLocationService(boolean isServiceOn, Context context) {

        // The stored repeat time is read only for the log line; the flag decides between
        // restarting and cancelling the alarm.
        String previousHrs = getPref(context, "REPEAT_TIME", "N/A");
        Debug.e(TAG, "notification service previous repeated " + previousHrs);
        if (isServiceOn) {
            restartChangingCalWallService(context);
        } else {
            stopChangingCalLocationService(context);
        }
    }

    //Next alarm time: refreshFreq days ahead at a random hour and minute
    public static long getFirestUpdateAlarmTime(int refreshFreq) {
        // Builds the next alarm time as refreshFreq days from now, at a random hour from 6 to 18
        // and a random minute from 1 to 59, with seconds and milliseconds zeroed. A refreshFreq of
        // 0 can therefore yield a time earlier today, and an exception leaves
        // Constant.Repeat_Notification_Call as the result.
        long calNextTime = Constant.Repeat_Notification_Call;
        try {
            Debug.e(TAG, "freq:" + refreshFreq);
            // creating calendar instance
            Calendar cal = Calendar.getInstance();
            Date currentDate = cal.getTime();

            cal.add(Calendar.DAY_OF_YEAR, refreshFreq);

            cal.set(Calendar.HOUR_OF_DAY, random(6, 18));
            cal.set(Calendar.MINUTE, random(1, 59));
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            Date nextDate = cal.getTime();

            // Formats the current and next times only for the two debug log lines.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS aa", Locale.US);
            String date1 = dateFormat.format(currentDate);
            String date2 = dateFormat.format(nextDate);

            Debug.e(TAG, date1);
            Debug.e(TAG, date2);
            calNextTime = nextDate.getTime();

        } catch (Exception e) {
            Debug.PrintException(e);
        }

        return calNextTime;
    }

    public static void startChangingCalLocationService(Context context) {

        try {
            // A fresh AlarmReceiver instance is used only to call setAlarm. Exceptions are logged
            // with the same text as the stop path.
            AlarmReceiver myAlarmManager = new AlarmReceiver();
            myAlarmManager.setAlarm(context);
        } catch (Exception e) {
            Debug.e(TAG, "In Stop Profile " + e.toString());
        }
    }

    public static void stopChangingCalLocationService(Context context) {
        try {
            // Cancels the alarm through a fresh AlarmReceiver instance; exceptions are only
            // logged.
            AlarmReceiver myAlarmManager = new AlarmReceiver();
            myAlarmManager.cancelAlarm(context);
            Debug.e(TAG, "after stoping : Alarm is not active");
        } catch (Exception e) {
            Debug.e(TAG, "In Stop Profile " + e.toString());

        }
    }

    public static void restartChangingCalWallService(Context mContext) {
        // The cancel runs before the new setAlarm so the previous schedule is dropped before a new
        // one is set.
        stopChangingCalLocationService(mContext);
        startChangingCalLocationService(mContext);
    }

    public static void showBannerToast(Context context) {
        // Shows a short toast and a log line only when ChangeConstants.DEBUG is set.
        if (ChangeConstants.DEBUG) {
            Toast.makeText(context, "banner Requested", Toast.LENGTH_SHORT).show();
            Debug.d("banner", "Banner Requested");
        }
    }

    public static void showInterstitialToast(Context context) {
        // Debug-only notice for interstitial requests, gated like showBannerToast.
        if (ChangeConstants.DEBUG) {
            Toast.makeText(context, "Interstitial Requested", Toast.LENGTH_SHORT).show();
            Debug.d("interstitial", "Interstitial Requested");
        }
    }

    public static void showRewardToast(Context context) {
        // Debug-only notice for reward requests; its log line reuses the banner tag and text.
        if (ChangeConstants.DEBUG) {
            Toast.makeText(context, "reward ad Requested", Toast.LENGTH_SHORT).show();
            Debug.d("banner", "Banner Requested");
        }
    }

    public static boolean IsAdViewDisabled(Context mContext) {
        Debug.e("TAG","IsAdViewDisabled:- "+mContext+" "+getPref(mContext, Constant.DISABLE_AD, false));
        // Reads the flag under the key Constant.DISABLE_AD, defaulting to false when it was never
        // stored.
        return getPref(mContext, Constant.DISABLE_AD, false);
    }

    public static boolean IsAccountDisabled(Context mContext) {
        // Reads the flag under the key Constant.DISABLE_ACCOUNT, defaulting to false.
        return getPref(mContext, Constant.DISABLE_ACCOUNT, false);
    }

    public static void showToast(Activity mContext, String ads_text) {
        // Forwards to the application object. If the application is not an AdsApplication, the
        // cast throws and the failure is only reported.
        try {
            ((AdsApplication) mContext.getApplicationContext()).showToast(mContext, ads_text);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public static void refreshGallery(Context context, File f) {
        // Forwards the saved file to AdsApplication.refreshGallery, which savePicture calls after
        // writing.
        try {
            ((AdsApplication) context.getApplicationContext()).refreshGallery(f);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public static void refreshdeleteGallery(Context context, File f) {
        // Forwards a deleted file to AdsApplication.refreshdeleteGallery, called from
        // deletefromSDCard.
        try {
            ((AdsApplication) context.getApplicationContext()).refreshdeleteGallery(f);
        } catch (Exception exception) {
            Debug.PrintException(exception);
        }
    }

    public static void startActivity(Activity context, Class<?> activityClass) {
        try {
            // Starts the given activity class with an explicit intent; failures are only printed.
            Intent intent = new Intent(context, activityClass);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Typeface getSplashFont(Context iContext) {
        try {
            // Loads the splash font from assets, returning null if the asset is missing.
            return Typeface.createFromAsset(iContext.getAssets(), "fonts/Effortless Tattoo.otf");
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
    }

    //Open Other Application
    public static void openApp(Activity mContext, String packageName) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher entry, and
            // the startActivity call that follows then fails. Its exception is only reported, so
            // nothing opens.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            mContext.startActivity(intent);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    //Check Application Installed or Not
    public static boolean isAppInstalled(Context mContext, String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean installed = false;
        try {
            // A package that cannot be found gives false; any other exception from the package
            // manager propagates to the caller.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void filterByPackageName(Context mContext, Intent intent, String PackageName) {
        PackageManager pm = mContext.getPackageManager();
        // Finds the activities that can handle the intent and pins the intent to the first package
        // whose lower-cased name starts with PackageName. The prefix is not lower-cased, so it
        // must be passed in lower case to match. With no match, the intent is left as it was.
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            Debug.e("packageName:", "" + info.activityInfo.packageName.toLowerCase());
            if (info.activityInfo.packageName.toLowerCase().startsWith(PackageName)) {
                intent.setPackage(info.activityInfo.packageName);
                break;
            }
        }
    }

    public static int getInstalledAppCount(Context context) {
        int count = 0;
        try {
            // Counts installed applications without FLAG_SYSTEM, so preinstalled apps are excluded
            // even after updates. Any exception gives 0.
            List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(
                    PackageManager.GET_META_DATA);
            for (ApplicationInfo packageInfo : packages) {
                if (!isSystemPackage(packageInfo)) {
                    count++;
                }
            }

        } catch (Exception e) {
            Debug.PrintException(e);
            return 0;
        }
        return count;
    }

    private static boolean isSystemPackage(ApplicationInfo pkgInfo) {
        return (pkgInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean hasExternalStoragePermission(Context context) {
        // Checks the legacy write-storage permission for this process or its caller.
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasExternalStoragePermission2(Context context) {
        // Checks READ_MEDIA_IMAGES, the image-read permission of newer platform levels, in the
        // same way.
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    //Get color value from resource id
    @ColorInt
    public static int getColor(Context context, @ColorRes int resourceId) {
        // Resolves the color through ContextCompat, which applies the context's theme on platforms
        // that support it.
        return ContextCompat.getColor(context, resourceId);
    }

    //get User ID from Settings.Secure ANDROID ID
    public static String getUserId(Context mContext) {
        // Returns the Settings.Secure ANDROID_ID, or "No DeviceId" when it is null, empty or the
        // lookup throws.
        String android_id = "No DeviceId", secure_id;
        try {
            secure_id = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (secure_id != null && secure_id.length() > 0) {
                android_id = secure_id;
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        return android_id;
    }

    public static void resetAdCounter(Context mContext) {
        // Starts a new interstitial cycle: both progress counters go to 0 and the target
        // progress_ad_count becomes interstitial_position, which defaults to 7. The value read
        // back afterwards is only logged.
        int progress_ad_count = Utils.getPref(mContext, "interstitial_position", 7);
        Log.e("TAG", "resetAdCounter: " + progress_ad_count);

        Utils.setPref(mContext, "progress_ad_counter", 0);
        Utils.setPref(mContext, "ad_counter_progress", 0);
        Utils.setPref(mContext, "progress_ad_count", progress_ad_count);
        int stored_count = Utils.getPref(mContext, "progress_ad_count", 0);
        Debug.e(TAG, "canShowAd set after progress_ad_count:" + stored_count);
    }

    public static void incrementAdCounter(Context mContext) {

        // Both interstitial counters move up together. canShowAd resets only progress_ad_counter,
        // so after the first show ad_counter_progress keeps rising past the target until
        // resetAdCounter runs again.
        Utils.setPref(mContext, "progress_ad_counter", Utils.getPref(mContext, "progress_ad_counter", 0) + 1);
        Utils.setPref(mContext, "ad_counter_progress", Utils.getPref(mContext, "ad_counter_progress", 0) + 1);

        Debug.e("TAG", "TAGGrlincrementAdCounter0" + getPref(mContext, "progress_ad_counter", 0));
        Debug.e("TAG", "TAGGrlincrementAdCounter1" + getPref(mContext, "ad_counter_progress", 0));
        Debug.e("TAG", "TAGGrlincrementAdCounter2" + getPref(mContext, "progress_ad_count", 0));

        // In debug builds, shows the counter and the target as "counter/target".
        if (ChangeConstants.DEBUG) {
            int value1 = Utils.getPref(mContext, "progress_ad_counter", 0);
            int value2 = Utils.getPref(mContext, "progress_ad_count", 0);
            Toast.makeText(mContext, value1 + "/" + value2, Toast.LENGTH_SHORT).show();
        }
    }

    public static void incrementAdCounter2(Context mContext) {
        // Bumps progress_ad_counter and then copies the target into ad_counter_progress. With a
        // target of 7, ad_counter_progress becomes 7, so the next canShowAd sees equality and
        // returns true.
        Utils.setPref(mContext, "progress_ad_counter", Utils.getPref(mContext, "progress_ad_counter", 0) + 1);

        Utils.setPref(mContext, "ad_counter_progress", Utils.getPref(mContext, "progress_ad_count", 0));

        if (ChangeConstants.DEBUG) {
            int value1 = Utils.getPref(mContext, "progress_ad_counter", 0);
            int value2 = Utils.getPref(mContext, "progress_ad_count", 0);
            Toast.makeText(mContext, value1 + "/" + value2, Toast.LENGTH_SHORT).show();
        }

    }

    public static void incrementRotateAdCounter(Context mContext) {
        // Both rotate counters move up together; canShowRotateAd compares and resets them.
        Utils.setPref(mContext, "rotate_ad_counter", Utils.getPref(mContext, "rotate_ad_counter", 0) + 1);
        Utils.setPref(mContext, "ad_counter_rotate", Utils.getPref(mContext, "ad_counter_rotate", 0) + 1);

    }

    public static void incrementDirectAdCounter(Context mContext) {
        // Both direct counters move up together; canShowDirectAd compares and resets them.
        Utils.setPref(mContext, "rotate_ad_direct_counter", Utils.getPref(mContext, "rotate_ad_direct_counter", 0) + 1);
        Utils.setPref(mContext, "ad_direct_counter_rotate", Utils.getPref(mContext, "ad_direct_counter_rotate", 0) + 1);
    }

    /**
     * Checks the interstitial counters and decides whether an interstitial may be shown now.
     *
     * @return boolean ...
     */
    public static boolean canShowAd(Context mContext) {
        // The target defaults to interstitial_position when progress_ad_count was never stored.
        // Equality of ad_counter_progress with the target wins first; otherwise
        // progress_ad_counter reaching the target resets that counter and refuses.
        try {

            int progress_ad_counter = Utils.getPref(mContext, "progress_ad_counter", 0);
            int interstitial_position = Utils.getPref(mContext, "interstitial_position", 7);
            int ad_counter = Utils.getPref(mContext, "ad_counter_progress", 0);
            int target_count = Utils.getPref(mContext, "progress_ad_count", interstitial_position);
            Debug.e(TAG, "#### progress_ad_counter:" + progress_ad_counter);
            Debug.e(TAG, "#### ad_counter_progress:" + ad_counter);
            Debug.e(TAG, "#### progress_ad_count:" + target_count);

            // After resetAdCounter with a target of 7, six increments give 6, which is neither
            // equal nor past, so the result is false. The seventh gives 7 == 7, so
            // progress_ad_counter returns to 0 and the result is true, while ad_counter_progress
            // stays at 7.
            if (ad_counter == target_count) {
                Utils.setPref(mContext, "progress_ad_counter", 0);
                return true;
            } else if (progress_ad_counter >= target_count) {
                Utils.setPref(mContext, "progress_ad_counter", 0);
                return false;
            }
            // This re-read is used only for logging; every path that reaches it returns false.
            int adCounterProgress = getPref(mContext, "ad_counter_progress", 0);
            Debug.e(TAG, "canShowAd check ad_counter_progress:" + adCounterProgress);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }

    /**
     * Checks the direct ad counters and decides whether a direct ad may be shown now.
     *
     * @return boolean ...
     */
    public static boolean canShowDirectAd(Context mContext) {
        try {

            // The counters are compared in a fixed order: first the inner counter against
            // direct_position, then the outer counter against it, then the inner counter against
            // the current target. The two position branches restart both counters with a new
            // target drawn near direct_position.
            int rotate_ad_direct_counter = Utils.getPref(mContext, "rotate_ad_direct_counter", 0);
            int direct_position = Utils.getPref(mContext, "direct_position", 5);
            int ad_direct_counter_rotate = Utils.getPref(mContext, "ad_direct_counter_rotate", 0);
            int target_count = Utils.getPref(mContext, "direct_ad_count", direct_position);
            Debug.e(TAG, "canShowDirectAd #######################################");
            Debug.e(TAG, "canShowDirectAd rotate_ad_direct_counter:" + rotate_ad_direct_counter);
            Debug.e(TAG, "canShowDirectAd direct_position:" + direct_position);
            Debug.e(TAG, "canShowDirectAd ad_direct_counter_rotate:" + ad_direct_counter_rotate);
            Debug.e(TAG, "canShowDirectAd direct_ad_count:" + target_count);

            // Equality with direct_position, not with the target, shows the ad and starts a new
            // cycle.
            if (ad_direct_counter_rotate == direct_position) {
                Utils.setPref(mContext, "rotate_ad_direct_counter", 0);
                Utils.setPref(mContext, "ad_direct_counter_rotate", 0);

                // random number
                Utils.setPref(mContext, "direct_ad_count", (direct_position > 3 ? random(direct_position - 2, direct_position) : random(1, direct_position)));
                int direct_ad_count = getPref(mContext, "direct_ad_count", 0);
                Debug.e(TAG, "canShowDirectAd set after direct_ad_count:" + direct_ad_count);
                return true;
            } else if (rotate_ad_direct_counter >= direct_position) {
                Utils.setPref(mContext, "rotate_ad_direct_counter", 0);
                Utils.setPref(mContext, "ad_direct_counter_rotate", 0);

                // random number
                Utils.setPref(mContext, "direct_ad_count", (direct_position > 3 ? random(direct_position - 2, direct_position) : random(1, direct_position)));
                int direct_ad_count = getPref(mContext, "direct_ad_count", 0);
                Debug.e(TAG, "canShowDirectAd set without direct_ad_count:" + direct_ad_count);
                return false;
            } else {
                int adCounterDirectRotate = getPref(mContext, "ad_direct_counter_rotate", 0);
                Debug.e(TAG, "canShowDirectAd check ad_direct_counter_rotate:" + adCounterDirectRotate);
                // Worked cycle with direct_position 5 and target 3: after three increments both
                // counters are 3, so this branch returns true, zeroes the inner counter and sets
                // the target to 6. Increments then give 4 and 1, which is false, then 5 and 2,
                // where the outer branch resets both and draws a new target. The result is one
                // show per five increments.
                if (adCounterDirectRotate >= target_count) {
                    Utils.setPref(mContext, "ad_direct_counter_rotate", 0);
                    // A target of position + 1 stops this branch from firing again before the
                    // outer counter reaches the position and resets the cycle, because the inner
                    // counter is now behind the outer one.
                    Utils.setPref(mContext, "direct_ad_count", (direct_position + 1));
                    int direct_ad_count = getPref(mContext, "direct_ad_count", 0);
                    Debug.e(TAG, "canShowDirectAd set rotate direct_ad_count:" + direct_ad_count);
                    return true;
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }

    /**
     * Checks the rotate ad counters and decides whether a rotate ad may be shown now.
     *
     * @return boolean ...
     */
    public static boolean canShowRotateAd(Context mContext) {
        try {

            // Same three-branch logic as canShowDirectAd, applied to the rotate keys.
            // rotate_position defaults to 7, so new targets are drawn from 5 to 7.
            int rotate_ad_counter = Utils.getPref(mContext, "rotate_ad_counter", 0);
            int rotate_position = Utils.getPref(mContext, "rotate_position", 7);
            int ad_counter = Utils.getPref(mContext, "ad_counter_rotate", 0);
            int target_count = Utils.getPref(mContext, "rotate_ad_count", rotate_position);
            Debug.e(TAG, "canShowRotateAd #######################################");
            Debug.e(TAG, "canShowRotateAd rotate_ad_counter:" + rotate_ad_counter);
            Debug.e(TAG, "canShowRotateAd rotate_position:" + rotate_position);
            Debug.e(TAG, "canShowRotateAd ad_counter:" + ad_counter);
            Debug.e(TAG, "canShowRotateAd rotate_ad_count:" + target_count);

            // The inner rotate counter equalling rotate_position shows the ad, zeroes both
            // counters and draws a new target.
            if (ad_counter == rotate_position) {
                Utils.setPref(mContext, "rotate_ad_counter", 0);
                Utils.setPref(mContext, "ad_counter_rotate", 0);

                // random number
                Utils.setPref(mContext, "rotate_ad_count", (rotate_position > 3 ? random(rotate_position - 2, rotate_position) : random(1, rotate_position)));
                int rotate_ad_count = getPref(mContext, "rotate_ad_count", 0);
                Debug.e(TAG, "canShowRotateAd set after rotate_ad_count:" + rotate_ad_count);
                return true;
            } else if (rotate_ad_counter >= rotate_position) {
                Utils.setPref(mContext, "rotate_ad_counter", 0);
                Utils.setPref(mContext, "ad_counter_rotate", 0);

                // random number
                Utils.setPref(mContext, "rotate_ad_count", (rotate_position > 3 ? random(rotate_position - 2, rotate_position) : random(1, rotate_position)));
                int rotate_ad_count = getPref(mContext, "rotate_ad_count", 0);
                Debug.e(TAG, "canShowRotateAd set without rotate_ad_count:" + rotate_ad_count);
                return false;
            } else {
                int adCounter = getPref(mContext, "ad_counter_rotate", 0);
                Debug.e(TAG, "canShowRotateAd check ad_counter:" + adCounter);
                // Reaching the drawn target shows the ad, zeroes the inner counter and sets the
                // target to rotate_position + 1, so only the outer-counter branch ends the cycle.
                if (adCounter >= target_count) {
                    Utils.setPref(mContext, "ad_counter_rotate", 0);
                    Utils.setPref(mContext, "rotate_ad_count", (rotate_position + 1));
                    int rotate_ad_count = getPref(mContext, "rotate_ad_count", 0);
                    Debug.e(TAG, "canShowRotateAd set rotate rotate_ad_count:" + rotate_ad_count);
                    return true;
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }

    public static void incrementCommonCounter(final Activity mContext) {
        // Raises the shared counter by one and then broadcasts its new value. The broadcast is
        // implicit, carrying only the action string and no target package, and a sending failure
        // is only printed.
        Utils.setPref(mContext, COMMON_COUNTER, Utils.getPref(mContext, COMMON_COUNTER, 0) + 1);
        int common_counter = getPref(mContext, COMMON_COUNTER, 0);
        Debug.e("TAG", "TAGGrlincrementCommonCounter" + common_counter);
        try {
            mContext.sendBroadcast(new Intent(COMMON_PREFERENCES_ACTION)
                    .putExtra("some_msg", Utils.getPref(mContext, COMMON_COUNTER, 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Save cropped bitmap as PNG in the AutoErase temp folder
    public static String saveCropBmp(Context mContext, Bitmap bitmap, int index) {
        // Writes PNG files named cropped_<index>.png into Temp/AutoErase, so saving the same index
        // overwrites the earlier crop. Returns the plain path, or null on an I/O failure.
        File dir = new File(Constant.RootDirPath + "Temp/AutoErase");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = dir.getPath() + "/cropped_" + index + ".png";
        Debug.e(TAG, "file_path: " + filePath);
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return filePath;
        } catch (FileNotFoundException e) {
            Debug.PrintException(e);
            Debug.e(TAG, "FileNotFoundException " + e.getMessage());
        } catch (IOException e) {
            Debug.PrintException(e);
            Debug.e(TAG, "IOException " + e.getMessage());
        }
        return null;
    }

    //Save cropped tattoo into the user's sticker folder
    public static String saveCropTattoo(Context mContext, Bitmap bitmap) {
        // Files go to the "stickers/00_my Work" folder under Constant.RootDirPath with a .data
        // extension, although their content is PNG. The name uses whole seconds, so two saves
        // within one second share a name and the second one overwrites the first.
        File dir = new File(Constant.RootDirPath + "stickers/00_my Work");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = dir.getPath() + "/cropped_" + System.currentTimeMillis() / 1000L + ".data";
        Debug.e(TAG, "file_path: " + filePath);
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return filePath;
        } catch (FileNotFoundException e) {
            Debug.PrintException(e);
            Debug.e(TAG, "FileNotFoundException " + e.getMessage());
        } catch (IOException e) {
            Debug.PrintException(e);
            Debug.e(TAG, "IOException " + e.getMessage());
        }
        return null;
    }

    //Save cropped tattoo to a single temp file, replacing the previous one
    public static String saveCropTattooTemp(Context mContext, Bitmap bitmap) {
        // Writes only when the root folder already exists and does not create it, returning null
        // otherwise. A single fixed name is used, so each call replaces the previous temporary
        // crop.
        File dir = new File(Constant.RootDirPath);
        if (dir.exists()) {
            String filePath = dir.getPath() + "/cropped.data";
            File tempFile = new File(filePath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                return filePath;
            } catch (FileNotFoundException e) {
                Debug.PrintException(e);
                Debug.e(TAG, "FileNotFoundException " + e.getMessage());
            } catch (IOException e) {
                Debug.PrintException(e);
                Debug.e(TAG, "IOException " + e.getMessage());
            }
            return null;
        }
        return null;
    }

    //Capitalize the first letter of every word
    public static String toTitleCase(String input) {
        // Upper-cases the first character after each space character and leaves every other
        // character as it is, so "hello wORLD" gives "Hello WORLD". Character.isSpaceChar does not
        // count tabs or line breaks, so "a\tb" gives "A\tb".
        StringBuilder titleCase = new StringBuilder();
        boolean nextTitleCase = true;
        for (char c : input.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }
            titleCase.append(c);
        }
        return titleCase.toString();
    }
}
