/*
 * String constants that choose how RxCacheHelper.observerCache combines the local cache with a
 * network request.
 */
package com.renbevo.wula.data.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CacheModeProvide {

    /**
     * Marks String parameters meant to hold one of these constants. With SOURCE retention, it is
     * dropped from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheMode {
    }

    /**
     * 仅仅进行网络请求
     */
    public static final String NONE = "none";
    /**
     * 只加载获取缓存数据
     */
    public static final String ONLY_CACHE = "only_cache";
    /**
     * 如果缓存不存在才请求网络,否则使用缓存
     */
    public static final String IF_NONE_CACHE_REQUEST = "no_cache_request";
    /**
     * 先请求网络，如果请求网络失败，则读取缓存，如果都没有数据则返回失败
     */
    public static final String REQUEST_FAILED_READ_CACHE = "request_failed_read_cache";
    /**
     * 先加载缓存， 在请求网络数据
     */
    public static final String FIRST_CACHE_THEN_REQUEST = "first_cache_then_request";
}
