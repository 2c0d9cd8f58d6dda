/*
 * Keeps a search history in SearchSQLite's records table and serves it back. A lazily created
 * singleton holds the open helper, and each method fetches a database from it when called;
 * addRecords, getRecordsList and deleteData close that database afterwards. addRecords calls
 * isHasRecord first, so a term already present is not inserted again. getRecordsList lists newest
 * first, while querySimlarRecord lists substring matches ordered by name.
 */
package com.renbevo.wula.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renbevo.wula.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchHelper {
    private SearchSQLite mSearchSQLite;

    private static class SearchHelperInstance {
        private static final SearchHelper INSTANCE = new SearchHelper();

    }

    private SearchHelper() {
        mSearchSQLite = new SearchSQLite(Utils.context);


    }

    public static SearchHelper getInstance() {
        return SearchHelperInstance.INSTANCE;
    }

    public void addRecords(String name) {
        if (!isHasRecord(name)) {
            SQLiteDatabase db = mSearchSQLite.getWritableDatabase();
            String SQL = "insert into records" +
                    "(name)" +
                    " " + "values" +
                    "(?)";
            // The term is bound as a parameter, so quotes in it are stored exactly as typed.
            db.execSQL(SQL, new Object[]{name});
            db.close();
        }
    }

    public boolean isHasRecord(String name) {
        SQLiteDatabase db = mSearchSQLite.getReadableDatabase();
        String sql = "select " +
                "_id as _id" +
                "," +
                "name" +
                " " + "from records" +
                " " + "where name =?";
        // The = comparison is case-sensitive, so Park and park count as two separate records.
        Cursor cursor = db.rawQuery(sql, new String[]{name});
        boolean hasNext = cursor.moveToNext();
        cursor.close();
        return hasNext;
    }

    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase database = mSearchSQLite.getReadableDatabase();
        // Ordering by _id desc puts the newest term first: ids 1, 2, 3 come back as 3, 2, 1.
        Cursor cursor = database.query("records", null, null, null, null, null, " _id desc");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        database.close();
        return list;
    }

    public List<String> querySimlarRecord(String query) {
        String sql = "select * from records where name like ? order by name ";
        List<String> mList = new ArrayList<>();
        SQLiteDatabase db = mSearchSQLite.getReadableDatabase();
        // The surrounding % signs match the term anywhere in a name, and SQLite's LIKE ignores
        // ASCII case. A % or _ inside the query also acts as a wildcard.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + query + "%"});
        while (cursor.moveToNext()) {
            mList.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        return mList;
    }

    public void deleteData() {
        SQLiteDatabase db = mSearchSQLite.getWritableDatabase();
        // Deleting rows does not reset the AUTOINCREMENT counter, so new ids keep rising and
        // newest-first order still holds.
        db.execSQL("delete from records");
        db.close();
    }
}
