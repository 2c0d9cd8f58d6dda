/*
 * Static holder for the application context. Until context is assigned, getContext returns null
 * and getResources throws NullPointerException.
 */
package com.renbevo.wula.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

/**
 * 全局ApplicationContext，由Application启动时赋值
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
