/*
 * Static IM login helpers that keep no state, so they can be called in any order.
 */
package com.renbevo.wula.provide.im;

import android.content.Context;
import android.text.TextUtils;

/**
 * IM登录帮助类
 */
public class ImHelper {
    private static final String TAG = "ImHelper";

    public static final int APPID_DEBUG = 0; // 测试appid
    public static final int APPID_RELEASE = 0; //生产appid

    public static void init(Context context) {
    }

    public static void login(String account, String userSig) {
        // TextUtils.isEmpty treats null and "" alike, so either one ends the call at once.
        if (TextUtils.isEmpty(account)) {
            return;
        }
    }

    public static void logout() {
    }
}
