/*
 * Wraps the XG push SDK. init turns off SDK debug output, registers the device and stores the
 * returned token in shared preferences under "xgtoken". setTag and deleteTag pass a tag straight
 * to the SDK to add or remove it for this device.
 */
package com.renbevo.wula.provide.push;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.Utils;

public class PushManager {
    public static void init(Context context) {
        //Genera config.
        XGPushConfig.enableDebug(context, false);
        XGPushManager.registerPush(context,
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.d("TPush", "注册成功，设备token为：" + data);
                        // The token is saved through Utils.context, not the context argument.
                        // onFail below only logs, so a failed registration leaves any previously
                        // saved token in place.
                        SharedPreferencesUtils.saveString(Utils.context, "xgtoken", data.toString());
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
    }

    //设置标签
    public static void setTag(Context context, String tag) {
        XGPushManager.setTag(context, tag);
    }

    //删除标签
    public static void deleteTag(Context context, String tag) {
        XGPushManager.deleteTag(context, tag);
    }
}
