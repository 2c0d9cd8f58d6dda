/*
 * Names a cache database, its version, its cache table and that table's columns, plus one
 * separator string; the event and search databases in this package define their own names instead
 * of using these.
 */
package com.renbevo.wula.data.db;

public class DBConstant {
    // 分割
    public static final String EXTRA_SEPARATE = "@##@";
    // 数据库名
    public static final String DB_CACHE_NAME = "cache_db";
    // 数据库版本
    public static final int DB_VERSION = 1;
    // 数据表--缓存
    public static final String CACHE_TABLE = "cache_table";
    // 缓存--键名
    public static final String CACHE_COLUMN_KEY = "cache_key";
    // 缓存--头部数据
    public static final String CACHE_COLUMN_HEAD = "head";
    // 缓存-本地过期时间---存活时间
    public static final String CACHE_COLUMN_LOCAL_EXPIRE = "localExpire";
    // 缓存--值
    public static final String CACHE_COLUMN_DATA = "data";
    // 扩展信息
    public static final String CACHE_COLUMN_EXTRA = "extra";
}
