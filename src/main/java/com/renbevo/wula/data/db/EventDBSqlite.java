/*
 * Defines the event_db SQLite database at version 1, holding one event table; EventDBHelper builds
 * its queries from the public column names here. onCreate runs only when the database file is
 * first made, and onUpgrade runs when the version number rises.
 */
package com.renbevo.wula.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDBSqlite extends SQLiteOpenHelper {

    private static final int version = 1;
    private static final String DB_NAME = "event_db";

    public static final String TABLE_NAME = "event";

    public static final String EVENT_ID = "Recordes_id";
    public static final String EVENT_RPID = "RP_ID";
    public static final String EVENT_USERID = "Userid";
    public static final String EVENT_DATE = "ToTime";

    public static final String EVENT_RAN1 = "Random1";
    public static final String EVENT_RAN2 = "Random2";
    public static final String EVENT_RAN3 = "Random3";

    public EventDBSqlite(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses a deleted id, so a new row always gets an id above any that
        // EventDBHelper.deleteEvent's <= range has cleared.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ( " + EVENT_ID + "  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                EVENT_RPID + "  TEXT NOT NULL, " +
                EVENT_USERID + "  INTEGER NOT NULL, " +
                EVENT_DATE + "  TEXT NOT NULL, " +
                EVENT_RAN1 + "  TEXT, " +
                " " + EVENT_RAN2 + "  TEXT, " +
                " " + EVENT_RAN3 + "  TEXT );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + TABLE_NAME);
    }

}
