/*
 * Process-wide entry point to the cache. It holds one CacheDbDao and forwards queries and writes
 * to it, so all callers share a single connection and lock.
 */
package com.renbevo.wula.data.cache;

import com.renbevo.wula.utils.Utils;

public class CacheManager {

    private CacheDbDao mDbHelper;

    /**
     * Holder-class singleton. INSTANCE is built on the first getInstance call, and class
     * initialization keeps that construction to a single thread.
     */
    private static class CacheHelperInstance {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    private CacheManager() {
        // Utils.context is read here, and the database is opened at this point, the first time
        // getInstance is called.
        mDbHelper = new CacheDbDao(new CacheDbHelper(Utils.context));
    }

    public static CacheManager getInstance() {
        return CacheHelperInstance.INSTANCE;
    }

    public String query(String key) {
        return mDbHelper.query(key);
    }

    public String query(String key, String keyCode) {
        return mDbHelper.query(key, keyCode);
    }

    public boolean insertOrUpdate(String key, Long localExpire, String value) {
        return mDbHelper.insertOrUpdate(key, localExpire, value);
    }

    public boolean replace(String key, String extra, Long localExpire, String value) {
        return mDbHelper.replace(key, extra, localExpire, value);
    }
}
