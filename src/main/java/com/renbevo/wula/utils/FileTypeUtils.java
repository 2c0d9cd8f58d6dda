/*
 * Maps a file address to a drawable by its extension, and uses a generic icon for anything not
 * recognised.
 */
package com.renbevo.wula.utils;

import android.text.TextUtils;

import com.renbevo.wula.R;

import java.util.Locale;

/**
 * 根据文件地址的扩展名返回对应的文件类型图标
 */
public class FileTypeUtils {

    public static int getFileTypeRes(String url) {
        String ext = "";
        if (!TextUtils.isEmpty(url)) {
            // The query string is cut off first, so "report.PDF?v=2" is read as pdf after
            // lower-casing.
            String path = url.split("\\?")[0];
            int index = path.lastIndexOf('.');
            // The last dot anywhere in the path is used, so an extensionless file in a dotted
            // folder, such as "dir.v2/readme", yields "v2/readme" and the default icon. Null,
            // empty or dotless input leaves ext empty, which also gets the default.
            if (index != -1) ext = path.substring(index + 1).toLowerCase(Locale.ROOT);
        }
        switch (ext) {
            case "pdf":
                return R.drawable.ic_file_pdf;
            case "doc":
            case "docx":
                return R.drawable.ic_file_word;
            case "xls":
            case "xlsx":
                return R.drawable.ic_file_excel;
            case "ppt":
            case "pptx":
                return R.drawable.ic_file_ppt;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                return R.drawable.ic_file_image;
            default:
                return R.drawable.ic_file_other;
        }
    }
}
