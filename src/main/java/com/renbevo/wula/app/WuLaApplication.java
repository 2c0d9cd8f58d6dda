/*
 * Sets up process-wide state once per process start. It publishes itself as the singleton and as
 * Utils.context, configures AppConfig for the build type, and applies an optional base URL
 * override. It then starts crash handling, the LoadSir page states, the analytics, push, IM and
 * map SDKs and the location provider, and finally uploads stored statistic events.
 */
package com.renbevo.wula.app;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.kingja.loadsir.core.LoadSir;
import com.renbevo.wula.BuildConfig;
import com.renbevo.wula.crash.CrashHandler;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.provide.im.ImHelper;
import com.renbevo.wula.provide.push.PushManager;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.widgets.callback.LoadEmptyCallBack;
import com.renbevo.wula.widgets.callback.LoadHouseEmptyCallBack;
import com.renbevo.wula.widgets.callback.LoadingCallback;
import com.renbevo.wula.widgets.callback.NetWorkErrorCallback;
import com.umeng.commonsdk.UMConfigure;

public class WuLaApplication extends Application {

    /**
     * -1: the process was (re)created and no screen has passed the splash yet; LoadingActivity sets 0.
     */
    public static int isAppKill = -1;

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static WuLaApplication instance;

    public static WuLaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // LocalStorage, UserLiveData, EventDBHelper... read it in their constructors
        Utils.context = this;
        // Runs before the override below, so the system property has the last word on BASE_URL.
        AppConfig.init(BuildConfig.DEBUG);
        // a run against another backend (the replacement server in stubs/) names it here
        String baseUrl = System.getProperty("wula.base_url");
        if (baseUrl != null) {
            AppConfig.BASE_URL = baseUrl;
        }
        CrashHandler.active(this);
        // LoadingCallback is both registered and made the default, so pages registered with
        // LoadSir start in the loading state.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new LoadEmptyCallBack())
                .addCallback(new LoadHouseEmptyCallBack())
                .addCallback(new NetWorkErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushManager.init(this);
        ImHelper.init(this);
        SDKInitializer.initialize(this);
        BaiduLocationProvider.getInstance().init(this);
        // Runs last, after AppConfig, the base URL and every SDK are set up.
        BackSilentUploadRepository.getInstance().uploadStatisticEvent();
    }
}
