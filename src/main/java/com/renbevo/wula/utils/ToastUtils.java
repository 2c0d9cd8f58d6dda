/*
 * Keeps one static Toast slot. Each call cancels whatever is showing and shows a new Toast built
 * on the global context from Utils, so rapid messages replace each other instead of queuing.
 */
package com.renbevo.wula.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局Toast，新的提示替换正在显示的提示
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        // The string is resolved through Utils.getContext, so Utils.context must already be set.
        show(Utils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // 空提示不显示（showToast(null) 只用来结束进度框）
        if (TextUtils.isEmpty(msg)) return;
        if (sToast != null) {
            sToast.cancel();
        }
        // Toast.makeText needs a thread with a Looper, so calls belong on the main thread.
        sToast = Toast.makeText(Utils.getContext(), msg, duration);
        sToast.show();
    }
}
