/*
 * Creates and opens the local cache database, which has a single table. The table stores a key, an
 * optional extra, an absolute expiry in milliseconds, and blobs for headers and data. The class
 * also owns the static lock that CacheDbDao uses to serialize access. The table is created only
 * when the database file is first made at version 1.
 */
package com.renbevo.wula.data.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CacheDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cache_db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_CACHE = "cache_table";

    public static final String CACHE_KEY = "cache_key";
    public static final String EXTRA = "extra";
    public static final String HEAD = "head";
    public static final String DATA = "data";
    public static final String LOCAL_EXPIRE = "localExpire";
    /**
     * Package-private and static, so every DAO in this package locks the same object.
     */
    static final Lock lock = new ReentrantLock();

    public CacheDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuffer buf = new StringBuffer();
        buf.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_CACHE).append(" (");
        // Only the key is NOT NULL, and no column is a primary key or unique, so one key can have
        // several rows unless a writer removes the old ones first.
        buf.append(CACHE_KEY).append(" VARCHAR NOT NULL, ");
        buf.append(EXTRA).append(" VARCHAR ,");
        buf.append(LOCAL_EXPIRE).append(" INTEGER ,");
        buf.append(HEAD).append(" BLOB ,");
        buf.append(DATA).append(" BLOB )");
        sqLiteDatabase.execSQL(buf.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
