package com.renbevo.wula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.server.MockServer;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SignatureUtils;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import rx.plugins.RxJavaHooks;

/**
 * Base of the app's tests: one replacement backend for the whole run, the app pointed at it before
 * the Application starts, and a wait that lets the app's background requests answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MockServer server;
    /** The app's background work (its requests and their answers) scheduled on Rx's threads and not yet done. */
    protected static final AtomicInteger running = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> {
            running.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    running.decrementAndGet();
                }
            };
        });
    }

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
     * Lets the requests that still run answer on this test's screens, and runs what they post, so that
     * no answer lands on the main looper after the test's reset (in the next test's set-up).
     */
    @After
    public void settle() {
        waitFor(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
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
        logIn(mobile, "123456");
        return UserLiveData.getInstance().getUserInfo();
    }

    /** Logs in with the app's requests, as LoginPresenter does, and answers the user's details. */
    protected static JSONObject logIn(String mobile, String password) throws Exception {
        IHttpRequest request = IHttpRequest.getInstance();
        JSONObject login = new JSONObject(request.loginUserByA(1, mobile, SignatureUtils.passwordMd5(password), null, null, null).toBlocking().first());
        assertEquals(login.toString(), 200, login.getInt("status"));
        UserLiveData.getInstance().setSessionId(login.getString("sessionid"));
        String user = request.getUserByADetail().toBlocking().first();
        UserLiveData.getInstance().login(GsonConvert.fromJson(user, UserEntity.class));
        return new JSONObject(user);
    }

    /** Logs in and passes the identity check (the server accepts the papers at once). */
    protected static void authAs(String mobile) throws Exception {
        loginAs(mobile);
        IHttpRequest.getInstance().updateUserId("上海市", "王经纪", 1, null, "屋拉地产", "1", "", null, "101").toBlocking().first();
        UserLiveData.getInstance().login(GsonConvert.fromJson(IHttpRequest.getInstance().getUserByADetail().toBlocking().first(), UserEntity.class));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that a started intent names (it must be cls). */
    protected static <T extends Activity> T open(Intent next, Class<T> cls) {
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps as a user does: on a settled screen, and what the tap posts runs before the next step. */
    protected static void click(View v) {
        openClickGate();
        idle();
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The text of the view with this id in an activity, a dialog or a view. */
    protected static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Row n of a RecyclerView, laid out first so that its rows exist. */
    protected static View row(RecyclerView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    protected static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the condition holds (the requests run on io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }
}
