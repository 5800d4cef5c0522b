/*
 * Gathers app-wide literals in one class of static fields: string keys, int request and permission
 * codes, folder names, and timing or size numbers, none of them computed. Some keys are read as
 * preference names elsewhere, as CrashReport does with SCREEN_INFORMATION and DataUrls with
 * BASE_URL, SERVER_URL and the two notification counters. Fields without final, such as the root
 * paths, permission codes and ad-unit keys, are shared mutable state: an assignment anywhere
 * changes what every later reader sees.
 */
package com.example.adsmodule.utils;

public class Constant {

    /**
     * Unlike most keys in this class, these two are not final, so any code can reassign them and
     * every later reader gets the new text.
     */
    public static String DISABLE_ACCOUNT = "disable_account";
    public static String DISABLE_AD = "disable_ad";
    public static final String MEDIUM = "Medium";
    public static final String EASY = "Easy";
    public static final String HARD = "Hard";
    public static final String ACTION_STICKER_FINISH = "ACTION_STICKER_FINISH";
    public static final String ACTION_DASH = "ACTION_DASH";
    public static final String ACTION_GALLERY_ACTIVITY = "ACTION_GALLERY_ACTIVITY";
    public static final String DashActivity_finish = "dash_activity_finish";
    public static final String sdcardPath = "sdcardPath";
    public static final String ROTATE_POSITION = "rotate_position";
    public static final String ROTATE_DATA = "rotate_data";
    public static final String FLICKER_IMG_ARRAY = "flickerarray";
    public static final String FLICKER_POSITION = "flickerposition";
    public static final String tattoo_crop_path = "tattoo_crop_path";
    public static final String sticker_image_path = "sticker_image_path";
    /**
     * Some values differ from their field names, e.g. eraser_path holds "image_uri" and make_path
     * holds "url_path"; whatever writes or reads under these keys uses the value, so matching by
     * field name alone would miss the entry.
     */
    public static final String eraser_path = "image_uri";
    public static final String sticker_path = "sticker_path";
    public static final String cropp_path = "cropp_path";
    public static final String resize_face_path = "resize_face_path";
    public static final String make_path = "url_path";
    public static final String text_path = "text_path";
    public static final String text_filte = "text_filter";
    public static final String template_position = "template_position";
    public static final String Category_name = "PerfectSHow";
    public static final int AD_START = 3000;
    public static final String firstTimePermission = "firstTimePermission";
    public static final String tattooHelpScreen = "tattooHelpScreen";
    public static final String firstTimeHelp1 = "firstTimeHelp1";
    public static final String firstTimeHelp2 = "firstTimeHelp2";
    public static final String isTattooAPP = "isTattooAPP";
    public static final int AD_ROTATION = 60000;
    /**
     * LOAD_GOOGLE_AD and LOAD_FACEBOOK_AD must stay distinct if code dispatches on them.
     */
    public static final int LOAD_GOOGLE_AD = 1;
    public static final int LOAD_FACEBOOK_AD = 2;
    public static final int TEMPLATE_SELECTION = 595;
    public static final String IMAGE_DOWNLOADED = "image_downloaded";
    public static final int REQ_CODE_FLICKER = 3341;
    public static final int REQ_CODE_MAKEUP = 3340;
    public static final int REQ_CODE_SETTING = 111;
    /**
     * Request codes repeat values: 444 is shared by REQ_CODE_ALL_CATEGORY, REQ_CODE_TEXT and
     * REQ_CODE_DOWNLOAD; 333 by REQ_CODE_CATEGORY_IMAGE_VIEW, REQ_CODE_STIKER and
     * REQ_CODE_IMAGE_VIEW; and 3330 by REQ_CODE_RESIZE_FACE and REQ_CODE_ERASER. A result handler
     * that compares only the code cannot tell these apart.
     */
    public static final int REQ_CODE_ALL_CATEGORY = 444;
    public static final int REQ_CODE_CATEGORY_DETAILS = 222;
    public static final int REQ_CODE_CATEGORY_IMAGE_VIEW = 333;
    public static final int REQ_CODE_ABOUT_US = 555;
    public static final int REQ_CODE_RESIZE_FACE = 3330;
    public static final int REQ_CODE_STIKER = 333;
    public static final int REQ_CODE_SAVE_IMAGE = 7897;
    public static final int REQ_CODE_TEXT = 444;
    public static final int REQ_CODE_ERASER = 3330;
    public static final String INTERSTITIAL_POSITION = "interstitial_position";
    /**
     * SPLASH_DATA and UPDATE_ACTION begin with a dot, unlike the other keys; keep the dot when
     * composing them with another string.
     */
    public static final String SPLASH_DATA = ".SPLASH_DATA";
    public static final String UPDATE_ACTION = ".UPDATE_ACTION";
    /**
     * Folder names end with a slash, so a file name can be appended directly, e.g. ImageTempFolder
     * + "a.png" gives "Temp/a.png".
     */
    public static final String ImageTempFolder = "Temp/";
    public static final String ImageArrayFolder = "TempImage/";
    public static final String ImageArrayFolderErase = "TempImageErase/";
    public static final String ImageThumbFolder = "TempThumbImage/";
    public static final String USER_AGENT = "User_Agent";
    public static final String ORIENTATION = "ORIENTATION";
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final String PROCESS_FOR_NEXT_ADD = "process_for_next_add";
    public static final String BASE_URL = "base_url";
    public static final String SERVER_URL = "server_url";
    public static final String APP_COLOR_THEME = "APP_COLOR_THEME";
    public static final String REPEAT_TIME = "REPEAT_TIME";
    public static final String APP_NOTIFY_DATA = "APP_NOTIFY_DATA";
    public static final String APP_NOTIFY_DATA_GENERATED = "APP_NOTIFY_DATA_GENERATED";
    public static final String CATEGORY_JSON_DATA = "category_json_data";
    public static final String Frames_SHARED_SIZE = "Frames_SHARED_SIZE";
    public static final String RELOAD_AD_VIEW = "reload_ad_view";
    /**
     * RootDirPath and storagePath are non-final and start as empty strings, so a reader before any
     * assignment gets an empty string, not null.
     */
    public static String RootDirPath = "";
    public static String storagePath = "";
    public static final String SHOW_AD_AFTER_DAYS = "show_ad_after_days";
    public static final String LAST_USER_AD_UPDATE_DATE = "last_user_ad_update_date";
    public static final String DISPLAY_INTERSTITIAL = "display_interstitial";
    public static final String MOREAPP_SHOW = "moreeapp_show";
    public static final String LAST_USER_UPDATE_DATE = "last_user_update";
    public static final String LAST_META_DATE = "LAST_META_DATE";
    public static final String Frame_Position = "Frame_Position";
    public static final String Frame_Array = "Frame_Array";
    public static final String Save_Image_File_Path = "save_image_file_path";
    public static final String SHOW_PROGRESS = "show_progress";
    /**
     * SCREEN_ORIENTATION holds 1, the same value as ORIENTATION_LANDSCAPE.
     */
    public static final int SCREEN_ORIENTATION = 1;
    public static final String TRASACTION_DATA = "trasaction_data";
    public static final String WALLPAPER_FOLDER = "SMS Backgrounds";
    public static final String UPDATEAPPDATA = "updateappdata";
    public static final String SCREEN_INFORMATION = "screen_information";
    public static final String FRAME_FILE_TOTAL_COUNT = "FRAME_FILE_TOTAL_COUNT";
    public static final String Internet_Connected = "Internet_Connected";
    public static final String GOOGLE_AD_RATIO = "google_ad_ratio";
    public static final String FACEBOOK_AD_RATIO = "facebook_ad_ratio";
    /**
     * DataUrls.getawstart reads NOTIFICATION_OPEN and NOTIFICATION_GENERATE_COUNT through
     * Utils.getPref with a default of 0, so a counter that was never stored is sent as "0".
     */
    public static final String NOTIFICATION_OPEN = "notification_open";
    public static final String NOTIFICATION_GENERATE_COUNT = "notification_generate_count";
    public static final int TIMEOUT = 60000;
    public static final int DEFAULT_INTENT = 108;
    public static final float MIN_SCALE = 0.75f;
    public static final int FINISH = 9824;

    /**
     * From here several request and permission codes lack final, so they can change at run time;
     * the request side and the result side must then read the same current value.
     */
    public static int PLUS_ONE_REQUEST_CODE = 777;
    public static int REQ_CODE_PLUS_ONE = 666;
    public static int Repeat_Notification_Call = 72000000; //20 hours
    public static final int CAMERA_PICTURE = 191;
    public static final int GALLERY_PICTURE = 292;
    public static final int CROP_ADD_PHOTO = 494;
    public static final int CROP_BG_PICTURE = 393;
    public static final int REQ_CODE_DOWNLOAD = 444;
    public static final int REQ_CODE_IMAGE_VIEW = 333;
    public static final int REQ_CODE_IMAGE_VIEWS = 555;
    public static final int REQ_CODE_IMAGE_CROPER = 888;
    public static final int REQ_CODE_ORIENTATION = 1254;
    /**
     * REQ_CODE_FRAME and REQ_CODE_IMAGE_DETAILS both equal 222, as REQ_CODE_CATEGORY_DETAILS does,
     * and REQ_CODE_IMAGE_VIEWS equals REQ_CODE_ABOUT_US at 555.
     */
    public static final int REQ_CODE_FRAME = 222;
    public static final int REQ_CODE_TATTOO_CROP = 1234;
    public static final int REQ_CODE_IMAGE_DETAILS = 222;
    public static final int REQ_CODE_PRIVACY = 3342;
    public static final int REQ_CODE_REFRESH_ACTIVITY = 9876;
    public static int READ_WRITE_PERMISSION = 121;
    public static int READ_WRITE_PERMISSION_CAMERA = 4942;
    public static int READ_WRITE_PERMISSION_GALLERY = 3934;
    public static int READ_WRITE_PERMISSION_PRACTICE = 4900;
    public static int READ_WRITE_PERMISSION_TATTOOIDES = 1911;
    public static int READ_WRITE_PERMISSION_MYWORKS = 2922;
    public static int SD_SCANNER_PERMISSION = 131;
    /**
     * add_delay is the only long here; the L suffix makes it a long literal, while the other
     * timings are int.
     */
    public static final long add_delay = 1500L;

    public static final String SEEKBAR_BLUR_DENSITY = "SEEKBAR_BLUR_DENSITY";
    public static final String SEEKBAR_BLUR_RADIUS = "SEEKBAR_BLUR_RADIUS";
    public static final String DIRECT_POSITION = "direct_position";

    /**
     * These ad keys are public but not final, so they can be reassigned; each starts with text
     * equal to its field name, e.g. addUnitBannerId holds "addUnitBannerId".
     */
    public static String addBannerType = "addBannerType";
    public static String addUnitBannerId = "addUnitBannerId";
    public static String addUnitNativeId = "addUnitNativeId";
    public static String addUnitInterstitialId = "addUnitInterstitialId";
    public static String addUnitOpenadsId = "addUnitOpenadsId";
    public static String image_path = "image_path";


}
