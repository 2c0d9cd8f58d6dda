/*
 * Shared helpers for the repositories: cache keys built from base URL, request path and request
 * JSON, UTF-8 URL encoding of text fields, and the page size used by paged list requests.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.utils.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class BaseRepository {
    // 加载更多时，每页的数量
    public static final int PAGESIZE = 10;

    /**
     * 生成缓存的key
     */
    public static final String generateCacheKey(final String path, JSONObject jsonObject) {
        return generateCacheKey(AppConfig.BASE_URL, path, jsonObject.toString());
    }

    public static final String generateCacheKey(final String path, String parms) {
        return generateCacheKey(AppConfig.BASE_URL, path, parms);
    }

    public static final String generateCacheKey(final String baseUrl, final String path, final String json) {
        String unKey = baseUrl + path + json;
        // The key is the string from EncryptUtils.encryptMD5ToString followed by the String
        // hashCode of the same concatenation; hashCode can be negative, so a minus sign may sit
        // between the two parts.
        return EncryptUtils.encryptMD5ToString(unKey) + unKey.hashCode();
    }

    /**
     * 将URL字符串转换为可以传输的字符串
     *
     * @param str 字符串
     */
    public static String urlEncoder(String str) throws UnsupportedEncodingException {
        if (!TextUtils.isEmpty(str)) {
            return URLEncoder.encode(str, "UTF-8");
        }
        // Both null and empty input give null, and an org.json put with a null value removes that
        // key.
        return null;//如果提供字符串为空则返回null
    }
}
