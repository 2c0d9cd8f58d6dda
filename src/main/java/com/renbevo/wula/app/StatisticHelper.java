package com.renbevo.wula.app;

import com.renbevo.wula.data.db.EventDBHelper;

/**
 * 本地埋点统计：事件写入 EventDBHelper 的 event 表，由 BackSilentUploadRepository 上传（SetRecordMap）。
 * eventId 为埋点编号(RP_ID)，id 与 extra 为附加值(Random1/Random2)，可为空。
 */
public class StatisticHelper {

    public static void insert(String eventId) {
        insert(eventId, null, null);
    }

    public static void insert(String eventId, String id) {
        insert(eventId, id, null);
    }

    public static void insert(String eventId, String id, String extra) {
        EventDBHelper.getInstance().insertEvent(eventId, id, extra);
    }
}
