/*
 * Strips the directory part and the last extension from a path.
 */
package com.renbevo.wula.utils;

import android.text.TextUtils;

/**
 * 文件名处理
 */
public class FileUtils {

    /**
     * 去掉路径和扩展名，如 "/a/b/楼书.pdf" 得到 "楼书"
     */
    public static String getFileNameNoExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";
        // Only '/' counts as a separator.
        int lastSep = filePath.lastIndexOf('/');
        String name = lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
        int lastPoi = name.lastIndexOf('.');
        // Only the last dot is cut, so "a.tar.gz" gives "a.tar" and ".hidden" gives an empty name.
        return lastPoi == -1 ? name : name.substring(0, lastPoi);
    }
}
