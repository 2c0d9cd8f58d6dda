/*
 * Static wrappers that read and write typed values in one private preferences file, opened through
 * the application context. Each save commits with apply, so the disk write happens in the
 * background while later reads in the process already see the new value.
 */
package com.renbevo.wula.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取，所有数据存在同一个文件中
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "wula_share_data";

    private static SharedPreferences sp(Context context) {
        // Going through the application context keeps a passed Activity from being retained.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // Keys share one namespace across types. Reading a key with a getter of a different type
        // than it was saved with throws ClassCastException.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
