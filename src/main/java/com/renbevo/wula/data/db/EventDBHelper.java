/*
 * Stores app events in the event table and reads them back as EventBean objects. A lazily created
 * singleton opens one writable database in its constructor and keeps it, so inserts, deletes and
 * queries share that connection. insertEvent stamps each row with the current user's id and the
 * time to the minute, findAllEvent returns the stored rows, and deleteEvent removes every row
 * whose id is at or below a given one.
 */
package com.renbevo.wula.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renbevo.wula.entity.EventBean;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventDBHelper {
    private EventDBSqlite mEventDBSqlite;
    private SQLiteDatabase db;

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * builds INSTANCE once even when threads race.
     */
    private static class EventDBHelperInstance {
        private static final EventDBHelper INSTANCE = new EventDBHelper();

    }

    /**
     * The database is opened here rather than on first use, so Utils.context must already be set
     * when getInstance is first called.
     */
    private EventDBHelper() {
        mEventDBSqlite = new EventDBSqlite(Utils.context);
        db = mEventDBSqlite.getWritableDatabase();
    }

    public static EventDBHelper getInstance() {
        return EventDBHelperInstance.INSTANCE;
    }



    public void insertEvent(String rpid, String ran1, String ran2) {
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        try {
            values.put(EventDBSqlite.EVENT_RPID, rpid);
            values.put(EventDBSqlite.EVENT_USERID, Integer.valueOf(UserLiveData.getInstance().getUaId()));
            // Minute precision: two events logged in the same minute get identical date text.
            values.put(EventDBSqlite.EVENT_DATE, DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
            // Null or empty values leave the optional Random columns NULL. Other values are
            // URL-encoded, and if encoding throws, the catch skips the insert and no row is
            // written.
            if (!TextUtils.isEmpty(ran1))
                values.put(EventDBSqlite.EVENT_RAN1, CommonUtil.urlEncoder(ran1));
            if (!TextUtils.isEmpty(ran2))
                values.put(EventDBSqlite.EVENT_RAN2, CommonUtil.urlEncoder(ran2));
            // insert reports a constraint failure by returning -1 instead of throwing, for example
            // a null rpid against the NOT NULL RP_ID column. That result is not checked here.
            db.insert(EventDBSqlite.TABLE_NAME, null, values);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public void deleteEvent(int id) {
        try {
            if (db == null) {
                return;
            }
            // The <= removes a whole range in one call: deleteEvent(5) with ids 3..7 stored
            // removes 3, 4 and 5 and keeps 6 and 7. Any exception is swallowed.
            db.delete(EventDBSqlite.TABLE_NAME, EventDBSqlite.EVENT_ID + " <= ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
        }
    }


    public List<EventBean> findAllEvent() {
        Cursor cursor = null;
        if (db == null) {
            // This empty list is immutable, unlike the ArrayList returned otherwise.
            return Collections.emptyList();
        }
        List<EventBean> list = new ArrayList<>();
        // There is no filter on the current user, so rows for every user id come back; since
        // Userid is declared NOT NULL, the check excludes no row.
        cursor = db.rawQuery(" select * from " + EventDBSqlite.TABLE_NAME + " where " + " " + EventDBSqlite.EVENT_USERID + " is not NULL", null);
        int eventid;
        String rpid;
        int userid;
        String date;
        String ran1;
        String ran2;
        while (cursor.moveToNext()) {
            eventid = cursor.getInt(cursor.getColumnIndex(EventDBSqlite.EVENT_ID));
            rpid = cursor.getString(cursor.getColumnIndex(EventDBSqlite.EVENT_RPID));
            userid = cursor.getInt(cursor.getColumnIndex(EventDBSqlite.EVENT_USERID));
            date = cursor.getString(cursor.getColumnIndex(EventDBSqlite.EVENT_DATE));
            ran1 = cursor.getString(cursor.getColumnIndex(EventDBSqlite.EVENT_RAN1));
            ran2 = cursor.getString(cursor.getColumnIndex(EventDBSqlite.EVENT_RAN2));
            EventBean event = new EventBean(eventid, rpid, userid, date, ran1, ran2, null);
            list.add(event);


        }
        cursor.close();
        return list;
    }

}
