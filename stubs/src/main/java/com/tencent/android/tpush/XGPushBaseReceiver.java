// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which is not served and has no push server here.
// A run can deliver a notification click as a broadcast with action ACTION_CLICKED and the extra
// EXTRA_CUSTOM_CONTENT (the notification's custom content, JSON).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICKED = "com.tencent.android.tpush.action.CLICKED";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationClickedResult(context, new XGPushClickedResult(intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
        }
    }

    public abstract void onRegisterResult(Context context, int errCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errCode);

    public abstract void onSetTagResult(Context context, int errCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errCode, String account);

    public abstract void onSetAttributeResult(Context context, int errCode, String attribute);

    public abstract void onDeleteAttributeResult(Context context, int errCode, String attribute);

    public abstract void onQueryTagsResult(Context context, int errCode, String data, String operateName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
}
