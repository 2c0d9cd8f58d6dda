/*
 * Drives the login screen: password login, verification-code login, WeChat login, sending the code
 * and the resend countdown. login() validates input from the LoginView and hands off to
 * requestLogin. requestLogin calls the login endpoint, and only on JSON status 200 saves the login
 * details and session id and chains a user-detail request whose result logs the user in. getCode
 * must succeed before a code login, because it fills mSessionmsg and mExecName, which login()
 * checks and forwards. Non-200 statuses arrive as RxjavaFlatmapThrowable in _onFlatmap, where some
 * statuses open the register dialog instead of a toast.
 */
package com.renbevo.wula.mvp.presenter.login;

import android.text.TextUtils;

import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.RxjavaFlatmapThrowable;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.login.LoginView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.TimeCount;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterBiz<LoginView> {
    /**
     * Values of login()'s type argument. TEMPLATE_MSG selects the password path and any other
     * value the code path. requestLogin forwards the chosen constant to the server and to the
     * statistic record.
     */
    public static final int TEMPLATE_MSG = 1;//短信
    public static final int TEMPLATE_VOICE = 2;//语音

    /**
     * Passed as the third argument of verifyByMsg in getCode.
     */
    private final int VERIFY_TYPE = 3;//登陆

    /**
     * Current countdown; null when none was started or after stopDownTimer.
     */
    private TimeCount timeCount;
    /**
     * Session token and exec name returned by getCode. login() refuses a code login while
     * mSessionmsg is empty, then passes both values on.
     */
    private String mSessionmsg;
    private String mExecName;
    private IHttpRequest request;
    private LocalStorage localStorage;

    public LoginPresenter() {
        request = IHttpRequest.getInstance();
        localStorage = LocalStorage.getInstance();
    }

    /**
     * Each failed check shows a toast and returns without sending a request. Both paths first
     * require a non-empty phone that passes CommonUtil.isMobileNO.
     */
    public void login(final int type) {
        String phone = mView.getMobile();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        if (!CommonUtil.isMobileNO(phone)) {
            ToastUtils.showShortToast("手机号码格式错误");
            return;
        }

        if (type == TEMPLATE_MSG) {
            String pwd = mView.getPassword();
            // Bounds are inclusive: 6 or 18 characters pass, while 5 or 19 are rejected.
            if (pwd.length() < 6 || pwd.length() > 18) {
                ToastUtils.showShortToast("密码为6-18位字符");
                return;
            }
            requestLogin(TEMPLATE_MSG, phone, pwd, null, null, null);
        } else {
            // A code login needs a prior successful getCode; until then mSessionmsg is empty.
            if (TextUtils.isEmpty(mSessionmsg)) {
                ToastUtils.showShortToast("请发送验证码!");
                return;
            }
            String verifycode = mView.getCode();
            if (TextUtils.isEmpty(verifycode)) {
                ToastUtils.showShortToast("请输入验证码");
                return;
            }
            requestLogin(TEMPLATE_VOICE, phone, null, mSessionmsg, verifycode, mExecName);
        }
    }

    /**
     * Depending on type, either password or the session/code/exec trio is filled and the rest are
     * null. The password is sent as SignatureUtils.passwordMd5, and that same hash is what gets
     * stored.
     */
    private void requestLogin(final int type, final String mobile, final String password, String sessionMsg,
                              String code, String execName) {
        mView.showProgress();
        // The flatMap turns the login response into the next step. Status 200 returns the
        // user-detail request and anything else returns an error observable, so _onNext below only
        // ever sees the detail response.
        addSubscription(request.loginUserByA(type, mobile, SignatureUtils.passwordMd5(password), sessionMsg, code, execName)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            int status = json.optInt("status");
                            if (status == 200) {
                                // The phone is saved and any stored WeChat openid is removed. The
                                // password hash is saved only on the password path, not for code
                                // logins.
                                SharedPreferencesUtils.saveString(Utils.context, "login_phone", mobile);
                                SharedPreferencesUtils.remove(Utils.context, "wechat_openid");
                                if (type == TEMPLATE_MSG) {
                                    SharedPreferencesUtils.saveString(Utils.context, "login_pwd", SignatureUtils.passwordMd5(password));
                                }
                                // The session id is stored before the detail request is returned
                                // for subscription.
                                UserLiveData.getInstance().setSessionId(json.optString("sessionid"));
                                StatisticHelper.insert("14",
                                        String.valueOf(type),
                                        localStorage.getCityName());
                                return request.getUserByADetail();
                            }
                            // Any other status becomes an RxjavaFlatmapThrowable carrying the
                            // JSON, delivered to _onFlatmap. An unparsable body instead carries
                            // the raw string and the exception.
                            return Observable.error(new RxjavaFlatmapThrowable(json));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return Observable.error(new RxjavaFlatmapThrowable(s, e));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // The detail JSON becomes a UserEntity and is handed to UserLiveData
                        // before the view hears of success.
                        UserEntity entity = GsonConvert.fromJson(object.toString(), UserEntity.class);
                        UserLiveData.getInstance().login(entity);
                        mView.loginSuccess();
                    }

                    @Override
                    protected void _onFlatmap(RxjavaFlatmapThrowable throwable) {
                        mView.hideProgress();
                        // Statuses 477 and 404 open the register dialog. Every other flatMap
                        // failure toasts the server's message.
                        if (throwable.getStatus() == 477 || throwable.getStatus() == 404) {
                            mView.showRegisterDialog();
                        } else {
                            ToastUtils.showShortToast(throwable.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Handles errors that did not come from the flatMap step: the progress
                        // indicator is hidden and the message toasted.
                        mView.hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    /**
     * Logs in with the openid taken from the map. The display name comes from "screen_name" when
     * that key exists, otherwise from "name", and it is used only if the server asks for binding.
     */
    public void loginByWechat(Map<String, String> map) {
        final String openid = map.get("openid");
        final String uid;
        if (map.containsKey("screen_name")) {
            uid = map.get("screen_name");
        } else {
            uid = map.get("name");
        }
        mView.showProgress();
        addSubscription(request.loginUserByWeChat(openid)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            int status = json.optInt("status");
                            if (status == 200) {
                                // On success the openid is saved and the stored password hash
                                // removed, the reverse of requestLogin. The statistic records the
                                // fixed string "3" instead of a type constant.
                                SharedPreferencesUtils.saveString(Utils.context, "wechat_openid", openid);
                                SharedPreferencesUtils.remove(Utils.context, "login_pwd");
                                UserLiveData.getInstance().setSessionId(json.optString("sessionid"));
                                StatisticHelper.insert("14",
                                        "3",
                                        localStorage.getCityName());
                                return request.getUserByADetail();
                            }
                            return Observable.error(new RxjavaFlatmapThrowable(json));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return Observable.error(new RxjavaFlatmapThrowable(s, e));
                        }
                    }
                })
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onFlatmap(RxjavaFlatmapThrowable throwable) {
                        mView.hideProgress();
                        // Status 201 sends the user to binding with the openid and display name.
                        // Any other flatMap failure shows a generic retry toast.
                        if (throwable.getStatus() == 201) {
                            mView.wechatNeedBind(openid, uid);
                        } else {
                            ToastUtils.showShortToast("连接失败,请稍后重试");
                        }
                    }

                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // A conversion failure is only printed, and in that case no view
                            // callback runs.
                            UserEntity entity = GsonConvert.fromJson(object.toString(), UserEntity.class);
                            UserLiveData.getInstance().login(entity);
                            mView.loginSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    /**
     * 发送验证码
     */
    public void getCode(int type) {
        // Same phone checks as login(). type is passed through to verifyByMsg together with
        // VERIFY_TYPE.
        String phone = mView.getMobile();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }
        if (!CommonUtil.isMobileNO(phone)) {
            ToastUtils.showShortToast("手机号码格式错误");
            return;
        }
        addSubscription(request.verifyByMsg(phone, type, VERIFY_TYPE)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // getString throws if a key is missing, and the catch only prints it,
                            // so no countdown starts. mSessionmsg may already be set if only
                            // ExecName is missing.
                            mSessionmsg = object.getString("sessionmsg");
                            mExecName = object.getString("ExecName");
                            startDownTimer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideProgress();
                        // As in requestLogin, codes 477 and 404 lead to the register dialog
                        // instead of a toast.
                        if (code == 477 || code == 404) {
                            mView.showRegisterDialog();
                        } else {
                            ToastUtils.showShortToast(message);
                        }
                    }
                }));
    }

    public void startDownTimer() {
        // timeCount is replaced by a new TimeCount built with 1000 * 60 and 1000. Its listener
        // forwards finish and tick events only while a view is attached.
        timeCount = new TimeCount(1000 * 60, 1000);
        timeCount.setOnTimeCountListener(new TimeCount.OnTimeCountListener() {
            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.onTimeFinish();
                }
            }

            @Override
            public void onTick(long time) {
                if (mView != null) {
                    mView.onTimeTick(time);
                }
            }
        });
        timeCount.start();
    }

    public void stopDownTimer() {
        // Cancels and clears the timer; it does nothing when no timer exists, so repeated calls
        // have no effect.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void detachView() {
        // The countdown is stopped before the base class detaches the view.
        stopDownTimer();
        super.detachView();
    }
}
