/*
 * Keeps a process-wide record of live activities and whether the app is in the foreground, fed by
 * the lifecycle callbacks once register is called. Created activities are pushed onto a stack and
 * removed when destroyed, so the last element is the newest live activity. Start and stop
 * callbacks adjust a foreground counter, while stops caused by configuration changes go to a
 * separate counter so a rotation does not mark the app as backgrounded.
 */
package com.renbevo.base.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * activity生命周期管理
 */
public class AppActivityLifecycleImpl implements
        Application.ActivityLifecycleCallbacks {

    private final Stack<Activity> mActivityList = new Stack<>();
    private static final String TAG = "AppActivityLifecycleImpl";
    private int mForegroundCount = 0;
    private int mConfigCount = 0;
    private boolean mIsBackground = false;

    private AppActivityLifecycleImpl() {
    }

    /**
     * The holder class creates the single instance the first time this is called.
     */
    public static AppActivityLifecycleImpl getInstance() {
        return AppActivityLifecycleImplInstance.INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // A negative count means an activity stopped for a configuration change, and its recreated
        // instance restores that count instead of adding a foreground start, e.g. -1 becomes 0
        // while the foreground count stays 1.
        if (mConfigCount < 0) {
            ++mConfigCount;
        } else {
            ++mForegroundCount;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mIsBackground) {
            mIsBackground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            --mConfigCount;
        } else {
            --mForegroundCount;
            // Reaching zero means no started activity remains, so the app counts as backgrounded
            // until the next resume.
            if (mForegroundCount <= 0) {
                mIsBackground = true;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
    }

    private static class AppActivityLifecycleImplInstance {
        @SuppressLint("StaticFieldLeak")
        private static final AppActivityLifecycleImpl INSTANCE = new AppActivityLifecycleImpl();
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 清空activity栈并注销生命周期回调
     *
     * @param application 应用
     */
    public void unRegister(Application application) {
        mActivityList.clear();
        application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * 获取应用是否在前台
     *
     * @return 是否在前台
     */
    public boolean isAppForeground() {
        return !mIsBackground;
    }

    /**
     * 获取顶部activity
     * 可能为 null
     * 不要连续点用该方法
     * activity有可能发生变化
     *
     * @return stack top activity
     */
    public Activity getTopActivity() {
        if (mActivityList.size() == 0) {
            return null;
        } else {
            // This is the most recently created activity still alive, which need not be the one on
            // screen.
            return mActivityList.lastElement();
        }
    }

    /**
     * 获取是否存在activity
     *
     * @param activityClass activity 类名
     * @param <T>           activity 泛型
     * @return 是否存在
     */
    public <T extends Activity> boolean hasActivity(Class<T> activityClass) {
        if (activityClass != null) {
            for (Activity activity : mActivityList) {
                // Exact class comparison, so subclasses of activityClass do not match.
                if (activity.getClass() == activityClass) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 关闭所有的activity
     */
    public void clearActivity() {
        for (Activity activity : mActivityList) {
            if (null != activity) {
                activity.finish();
            }
        }
        // The stack is emptied now, before the destroy callbacks of the finished activities
        // arrive.
        mActivityList.clear();
    }
}
