/*
 * Treats a tap within 500 ms of the last accepted tap as a repeat.
 */
package com.renbevo.wula.utils;

/**
 * 防止重复点击：距上次点击不足500毫秒视为重复
 */
public class DoubleClick {

    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected tap does not reset the timestamp.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
