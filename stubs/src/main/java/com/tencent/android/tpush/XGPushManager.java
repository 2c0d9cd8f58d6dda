// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which is not served and has no push server here.
// registerPush hands back this install's device token (made once, kept in the preferences "tpush_standin");
// the tags set are kept in TAGS.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    public static final Set<String> TAGS = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("tpush_standin", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        final String t = token;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(t, 0));
    }

    public static void setTag(Context context, String tag) {
        TAGS.add(tag);
    }

    public static void deleteTag(Context context, String tag) {
        TAGS.remove(tag);
    }

    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
