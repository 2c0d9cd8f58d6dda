/*
 * Keeps a static stack of live activities so they can all be finished at once. Each activity must
 * call addActivity and finishActivity as a pair. finishAllActivity, also reached through AppExit,
 * finishes every entry not already finishing and then empties the stack.
 */
package com.renbevo.wula.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时入栈、销毁时出栈，退出应用时关闭全部
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the stack drops it even when it is already finishing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared only after the loop, so iteration never runs over a list that is changing.
        activityStack.clear();
    }

    /**
     * 退出应用：关闭栈中所有Activity
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
