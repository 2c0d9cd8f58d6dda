/*
 * Holds the app key, secret, API base URL and web base URL in use, copied from AppConstants. init
 * switches all four between the debug and release sets, and code that reads these fields gets
 * whichever set the last init call chose.
 */
package com.renbevo.wula.app;

public class AppConfig {

    public static String APPKEY = AppConstants.APPKEY;
    public static String APPSECRET = AppConstants.APPSECRET;
    public static String BASE_URL = AppConstants.BASE_URL;
    public static String BASE_WEB_URL = AppConstants.BASE_WEB_URL;

    /**
     * Call before the fields are read; until then they hold the release values from their
     * initializers.
     */
    public static void init(boolean isDebugUrl) {
        if (isDebugUrl) {
            AppConfig.APPKEY = AppConstants.APPKEY_DEBUG;
            AppConfig.APPSECRET = AppConstants.APPSECRET_DEBUG;
            AppConfig.BASE_URL = AppConstants.BASE_URL_DEBUG;
            BASE_WEB_URL = AppConstants.BASE_WEB_URL_DEBUG;
        } else {
            AppConfig.APPKEY = AppConstants.APPKEY;
            AppConfig.APPSECRET = AppConstants.APPSECRET;
            BASE_URL = AppConstants.BASE_URL;
            BASE_WEB_URL = AppConstants.BASE_WEB_URL;
        }
    }
}
