/*
 * A SQLite key-value cache in which each value is stored as Java-serialized bytes along with an
 * absolute expiry time in milliseconds. Every read and write takes the lock shared through
 * CacheDbHelper and runs inside a transaction on a single writable connection that the constructor
 * opens. query returns only rows whose expiry has not passed. insertOrUpdate and the four-argument
 * replace write rows. toObject and toByteArray convert between values and the blob column.
 */
package com.renbevo.wula.data.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.locks.Lock;

import okhttp3.internal.http.HttpHeaders;

public class CacheDbDao {
    private static final String TAG = "CacheDbDao";
    /**
     * A static lock from CacheDbHelper, shared by every CacheDbDao instance in the process. Calls
     * from different threads therefore run one at a time, even across instances.
     */
    protected Lock lock = CacheDbHelper.lock;
    /**
     * Opened once in the constructor and reused by every method. query passes null as the db to
     * closeDatabase, so this connection stays open between calls.
     */
    protected SQLiteDatabase database;
    protected SQLiteOpenHelper helper;

    public CacheDbDao(SQLiteOpenHelper helper) {
        this.helper = helper;
        // The database is opened or created here, so constructing the DAO already does disk work.
        database = openWriter();
    }

    /**
     * 获得一个数据库读的操作对象
     *
     * @return SQLiteDatabase
     */
    public SQLiteDatabase openReader() {
        return helper.getReadableDatabase();
    }

    /**
     * 获得一个数据库写的操作对象
     *
     * @return SQLiteDatabase
     */
    public SQLiteDatabase openWriter() {
        return helper.getWritableDatabase();
    }

    /**
     * 关闭数据库连接对象
     *
     * @param db     SQLiteDatabase
     * @param cursor Cursor
     */
    protected final void closeDatabase(SQLiteDatabase db, Cursor cursor) {
        // Each argument is skipped when it is null or already closed, so callers can pass
        // whichever of the two they hold.
        if (cursor != null && !cursor.isClosed()) cursor.close();
        if (db != null && db.isOpen()) db.close();
    }

    /**
     * 根据key查询未过期的value
     *
     * @param key String
     * @return String
     */
    public String query(String key) {
        return query(key, null);
    }

    public String query(String key, String extra) {
        // A null or empty key returns null without touching the database.
        if (TextUtils.isEmpty(key)) return null;
        Cursor cursor = null;
        String content = null;
        lock.lock();
        try {
            // A row counts as live while localExpire >= now. For example, a row stored at 1,000
            // with a one-week lifetime expires at 604,801,000 and is still returned at exactly
            // that millisecond.
            Long nowTime = System.currentTimeMillis();
            database.beginTransaction();
            // limit 0,1 returns at most one row, so the loop runs once at most. If several rows
            // share a key, there is no ORDER BY to decide which one is returned.
            String sql = "select data from " + CacheDbHelper.TABLE_CACHE + " where localExpire >= ? and " +
                    CacheDbHelper.CACHE_KEY + " = ? limit 0,1";

            cursor = database.rawQuery(sql, new String[]{String.valueOf(nowTime), key});
            while (cursor.moveToNext()) {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex(CacheDbHelper.DATA));
                // toObject returns null for unreadable bytes. A stored object that is not a String
                // throws ClassCastException here, which the catch below logs.
                content = (String) toObject(bytes);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            // A failure is logged and whatever content holds is returned, normally null. The
            // finally block still runs first.
            return content;
        } finally {
            // Cleanup order: close the cursor, end the transaction, and release the lock last, so
            // no other thread can start while this transaction is still open.
            closeDatabase(null, cursor);
            database.endTransaction();
            lock.unlock();
        }
        return content;
    }

    /**
     * 该重载只开启并提交一个空事务，不写入任何数据
     *
     * @param key         String
     * @param extra       String
     * @param localExpire Long
     * @param headers     String
     * @param value       String
     * @return boolean
     */
    public boolean replace(String key, String extra, Long localExpire, String headers, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return false;
        lock.lock();
        try {
            database.beginTransaction();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            return false;
        } finally {
            database.endTransaction();
            lock.unlock();
        }
        return true;
    }

    /**
     * SQLite REPLACE only overwrites a row on a unique-constraint conflict. cache_table declares
     * no unique column, so rows with the same key are deleted before the new row is added.
     */
    public boolean replace(String key, String extra, Long localExpire, String value) {
        // A null or empty key or value returns false and writes nothing.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return false;
        lock.lock();
        try {
            database.beginTransaction();
            ContentValues contentValues = getContentValues(key, extra, localExpire, null, value);
            // Delete and insert share one transaction. If the insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back, so the
            // old row survives.
            database.delete(CacheDbHelper.TABLE_CACHE, CacheDbHelper.CACHE_KEY + "=?", new String[]{key});
            database.replace(CacheDbHelper.TABLE_CACHE, null, contentValues);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            return false;
        } finally {
            database.endTransaction();
            lock.unlock();
        }
        return true;
    }

    /**
     * 根据key来插入或者更新本地缓存
     *
     * @param key         String
     * @param localExpire Long
     * @param value       String
     * @return  boolean
     */
    public boolean insertOrUpdate(String key, Long localExpire, String value) {
        // A null or empty key or value returns false and writes nothing.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return false;
        lock.lock();
        try {
            Cursor cursor;
            String where = CacheDbHelper.CACHE_KEY + "=?";
            String[] whereArgs = {key};

            String sql = "select * FROM " + CacheDbHelper.TABLE_CACHE + " where " + CacheDbHelper.CACHE_KEY + " = ?";

            database.beginTransaction();

            // Only the row count is needed, so the cursor is closed at once.
            cursor = database.rawQuery(sql, whereArgs);
            int count = cursor.getCount();
            cursor.close();

            // When the key exists, every matching row gets the new expiry and data, and its extra
            // column is left as it was. Otherwise a new row is inserted with no extra and no
            // headers.
            if (count > 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(CacheDbHelper.LOCAL_EXPIRE, localExpire);
                contentValues.put(CacheDbHelper.DATA, toByteArray(value));
                database.update(CacheDbHelper.TABLE_CACHE, contentValues, where, whereArgs);
            } else {
                database.insert(CacheDbHelper.TABLE_CACHE, null, getContentValues(key, null, localExpire, null, value));
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            return false;
        } finally {
            database.endTransaction();
            lock.unlock();
        }
        return true;
    }

    /**
     * 获取ContentValues生成sqLite数据库对象
     *
     * @param key         String
     * @param extra       Extra 扩展
     * @param localExpire Long
     * @param headers     HttpHeaders
     * @param value       Object
     * @return ContentValues
     */
    private ContentValues getContentValues(String key, String extra, Long localExpire, HttpHeaders headers, Object value) {
        // Columns that are not put stay NULL in the row. Both callers in this class pass null
        // headers, so HEAD is not written through them. The value is stored in Java-serialized
        // form, so only toObject can read it back.
        ContentValues contentValues = new ContentValues();
        contentValues.put(CacheDbHelper.CACHE_KEY, key);
        if (!TextUtils.isEmpty(extra)) contentValues.put(CacheDbHelper.EXTRA, extra);
        contentValues.put(CacheDbHelper.LOCAL_EXPIRE, localExpire);
        if (headers != null) contentValues.put(CacheDbHelper.HEAD, toByteArray(headers));
        contentValues.put(CacheDbHelper.DATA, toByteArray(value));
        return contentValues;
    }

    /**
     * 将byte[]转为各种对象
     *
     * @param bytes byte[]
     * @return Object
     */
    public static Object toObject(byte[] bytes) {
        Object object = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            // A null blob yields null. Any deserialization failure is logged, and null is returned
            // instead of an exception.
            if (bytes == null) return null;
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        } finally {
            // The streams are closed outer first. closeQuietly tolerates null when a constructor
            // failed before a stream was assigned.
            closeQuietly(ois);
            closeQuietly(bais);
        }
        return object;
    }

    /**
     * 将Object转为byte[]
     *
     * @param object Object
     * @return byte[]
     */
    public static byte[] toByteArray(Object object) {
        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // ObjectOutputStream buffers its output, so it is flushed before the bytes are copied
            // out. On an IOException the method returns null.
            oos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
        } finally {
            closeQuietly(oos);
            closeQuietly(baos);
        }
        return bytes;
    }

    public static void closeQuietly(Closeable closeable) {
        // null is ignored, and close failures are logged, not thrown, so cleanup in a finally
        // block cannot replace the method's result.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }
}
