package com.renbevo.wula;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.server.MockServer;
import com.renbevo.wula.utils.GsonConvert;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the app's tests: one replacement backend for the whole run, the app pointed at it before
 * the Application starts, and a wait that lets the app's background requests answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MockServer server;

    @BeforeClass
    public static void startBackend() {
        if (server == null) {
            server = MockServer.start(0);
            System.setProperty("wula.base_url", server.baseUrl());
        }
    }

    @Before
    public void passSplash() throws Exception {
        // the screens under test are opened directly, as after the launcher
        WuLaApplication.isAppKill = 0;
        openClickGate();
        // a new process has no city chosen yet; the preferences are new for each test already
        Field city = LocalStorage.class.getDeclaredField("currentSelectCity");
        city.setAccessible(true);
        city.set(LocalStorage.getInstance(), null);
    }

    /**
     * ButterKnife takes one click, then reopens through a message to the main looper it first saw,
     * which a later test's looper does not run: tests open the gate before each tap.
     */
    protected static void openClickGate() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a broker on the backend and logs in as the app does (session and user in UserLiveData). */
    protected static UserEntity loginAs(String mobile) throws Exception {
        IHttpRequest request = IHttpRequest.getInstance();
        JSONObject code = new JSONObject(request.verifyByMsg(mobile, 1, 1).toBlocking().first());
        request.registerUserByA(code.getString("sessionmsg"), "123456", mobile, "测试经纪人",
                server.lastSmsCode(mobile), code.getString("ExecName"), "上海市", 1).toBlocking().first();
        JSONObject login = new JSONObject(request.loginUserByA(1, mobile, "123456", null, null, null).toBlocking().first());
        UserLiveData.getInstance().setSessionId(login.getString("sessionid"));
        UserEntity user = GsonConvert.fromJson(request.getUserByADetail().toBlocking().first(), UserEntity.class);
        UserLiveData.getInstance().login(user);
        return user;
    }

    /** Runs the main looper until the condition holds (the requests run on io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
