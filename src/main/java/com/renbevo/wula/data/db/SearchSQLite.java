/*
 * Opens the search SQLite database at version 1 and creates its records table, with an
 * autoincrement _id and a text name. name has no UNIQUE constraint, so duplicates are kept out
 * only by SearchHelper's check before each insert.
 */
package com.renbevo.wula.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchSQLite extends SQLiteOpenHelper {
    private static final String DB_NAME = "search";
    private static final int DB_VERSION = 1;

    public SearchSQLite(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS records ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }
}
