/*
 * Installs one process-wide uncaught-exception handler. When a thread dies with an exception, the
 * handler prints the stack trace, opens CrashLogActivity with the throwable attached, and then
 * calls AppExit. active must be called before any crash it should catch.
 */
package com.renbevo.wula.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renbevo.wula.utils.AppManager;

/**
 * 运行中出现未捕获异常，通过日志查看
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Context mContext;

    /**
     * Double-checked lazy singleton. Only the first caller's context is used, and later context
     * arguments are ignored.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(context);
                }
            }
        }
        return instance;
    }

    private CrashHandler(Context context) {
        // Keeps the application context, so the singleton never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    public static void active(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(context));
    }

    /**
     * 捕获到未处理异常时的处理：打开日志页面并退出应用
     *
     * @param t 线程
     * @param e 异常
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //捕获异常在控制台输出提示
        e.printStackTrace();

        //启动CrashActivity的显示数据
        Intent intent = new Intent(mContext, CrashLogActivity.class);
        // NEW_TASK is needed because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Throwable is Serializable, so the whole exception reaches CrashLogActivity under the key
        // "e".
        bundle.putSerializable("e", e);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        // The log activity is started before AppExit is called.
        AppManager.getAppManager().AppExit(mContext);
    }

}
