/*
 * Wraps one shared Gson instance for JSON conversion, and turns any parsing exception into a null
 * result after printing its stack trace.
 */
package com.renbevo.wula.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson转换，解析失败返回null
 */
public class GsonConvert {

    /**
     * Gson instances are thread-safe, so a single static one serves every caller.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * TypeToken keeps generic arguments such as List<Item>, which a Class cannot carry.
     */
    public static <T> T fromJson(String json, TypeToken<T> token) {
        return fromJson(json, token.getType());
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
