/*
 * Collects fixed strings for the app: keys, service base URLs, storage paths, a request code, a
 * password salt and, in SP, the preference keys used by the storage classes. AppConfig chooses
 * between the release and debug entries here.
 */
package com.renbevo.wula.app;

import android.os.Environment;

/**
 * <p>Description:一些固定不变的字符串在此类中作为静态常量</p>
 */
public class AppConstants {
    public static final String APPKEY = "YOUR_APP_KEY";
    public static final String APPKEY_DEBUG = "YOUR_APP_KEY_DEBUG";
    public static final String APPSECRET = "YOUR_APP_SECRET";
    public static final String APPSECRET_DEBUG = "YOUR_APP_SECRET_DEBUG";
    public static final String BASE_URL = "https://api1.service.example:49901/api/"; // 正式地址
    public static final String BASE_URL_DEBUG = "https://tapi.service.example/api/";
    private static final String BASE_URL_SPARE = "https://api2.service.example:49901/api/";
    public static final String BASE_WEB_URL = "https://m.service.example/";
    public static final String BASE_WEB_URL_DEBUG = "https://tweb.service.example/";
    /**
     * Request code for the choose flow; callers compare returned results against this value.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    /*储存路径地址*/

    /*SD路径*/
    /** 下载app*/
    public static String PATH_DOWNLOAD_APK = Environment.getExternalStorageDirectory().getPath() + "/Download";
    /**
     * Built from the external storage root once, when the class is first loaded, and not rebuilt
     * if that root changes later.
     */
    public static String PATH_UPLOAD = Environment.getExternalStorageDirectory().getPath() + "/WuLa/Upload/";

    /** 保存图片*/
    public static String PATH_IMAGE = Environment.getExternalStorageDirectory().getPath() + "/WuLa/Image/";

    /*获取数据接口地址*/
    /** 默认获取url*/
    public static String BASEURL = BASE_URL;
    public static final String PASSWORD_SALF = "YOUR_PASSWORD_SALT";

    /**
     * Keys for SharedPreferences entries; each value must stay unique and unchanged, or data saved
     * under the old key is no longer found.
     */
    public static final class SP {
        //是否显示过Banner
        public static final String BANNER_SHOWED = "banner_showed";
        public static final String XG_TOKEN = "xgtoken";
        public static final String WECHAT_OPENID = "wechat_openid";
        public static final String LOGIN_PHONE = "login_phone";
        public static final String LOGIN_PWD = "login_pwd";
        public static final String GUIDE_HOUSE = "guide_house";
        public static final String GUIDE_HOUSE_DETAILS = "guide_house_details";
        public static final String GUIDE_STORE = "guide_store";
        public static final String GUIDE_CIRCLE_LIST = "guide_circle_list";
        public static final String GUIDE_CIRCLE_PUBLISH = "guide_circle_publish";
        public static final String GUIDE_MAIN_CIRCLE = "guide_main_circle";
        public static final String GUIDE_TAB_MAIN = "guide_tab_main_store";
        public static final String GUIDE_TAB_STORE = "guide_tab_store";
        public static final String APP_FIRST_PERMISSIONS = "permissions";

        public static final String CODE_MOBILE = "code_mobile";
        public static final String CODE_EXNAME = "code_exname";
        public static final String CODE_TIME = "code_time";
        public static final String CODE_SESSION = "code_session";
        public static final String SESSION_ID = "session_id";
        /**
         * CacheStorage saves the purchase JSON under this key.
         */
        public static final String PURCHASE = "purchase";
        public static final String BEFORE_CITY = "before_city";
        public static final String TAKE_CASE = "take_case";
        public static final String BEFORE_LAT = "before_lat";
        public static final String BEFORE_LON = "before_lon";

        public static final String GUIDE_CUSTOMER_DETAILS = "guide_customer_details";
        public static final String GUIDE_LOADING = "guide_loading";
        public static final String GUIDE_DISMISS = "guide_dismiss";
    }


}
