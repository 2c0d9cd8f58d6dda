/*
 * Drives registration: requesting a verification code, submitting the registration and running the
 * resend countdown. getVerifyByMsg saves the code's session token, exec name, send time and mobile
 * in SharedPreferences, passes token and exec name to the RegisterView and starts a countdown.
 * regist sends the token and exec name back with the user's details and the city from
 * LocalStorage. The countdown is a nested CountDownTimer that reports whole seconds to the view
 * and is stopped when the view detaches.
 */
package com.renbevo.wula.mvp.presenter.login;

import android.content.Context;
import android.os.CountDownTimer;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.mvp.view.login.RegisterView;
import com.renbevo.wula.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class LoginRegistPresenter extends BasePresenterBiz<RegisterView> {

    /**
     * Used here only as the context for SharedPreferencesUtils.
     */
    private Context mContext;
    private IHttpRequest request;
    private CacheStorage mCacheStorage;
    private LocalStorage localStorage;

    public LoginRegistPresenter(Context context) {
        mContext = context;
        request = IHttpRequest.getInstance();
        mCacheStorage = CacheStorage.getInstance();
        localStorage = LocalStorage.getInstance();
    }

    private TimeCount timeCount;

    /**
     * 获取验证码
     */
    public void getVerifyByMsg(final String mobile, int verifyMobile, int codeType) {
        addSubscription(request.verifyByMsg(mobile, verifyMobile, codeType)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // Both keys are read before anything is saved, so a missing key throws
                            // before any preference is written. The catch only prints, and no
                            // toast or countdown follows.
                            String strMsg = object.getString("sessionmsg");
                            String strExecName = object.getString("ExecName");
                            SharedPreferencesUtils.saveLong(mContext, "code_time", System.currentTimeMillis());
                            SharedPreferencesUtils.saveString(mContext, "code_session", strMsg);
                            SharedPreferencesUtils.saveString(mContext, "code_exname", strExecName);
                            SharedPreferencesUtils.saveString(mContext, "code_mobile", mobile);
                            mView.getVerifySuccess(strMsg, strExecName);
                            mView.showToast("获取验证码成功");
                            startDownTimer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    public void regist(final String mobile,
                       String realName,
                       String password,
                       String sessionMsg,
                       String verificationCode,
                       String execName,
                       int identityType) {
        String cityName = localStorage.getCityName();
        // registerUserByA takes its arguments in a different order from this method: sessionMsg
        // first, then password and mobile, with the city and identityType last.
        addSubscription(request.registerUserByA(sessionMsg, password, mobile, realName, verificationCode, execName, cityName, identityType)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // On success the phone goes under the same login_phone key that
                        // LoginPresenter writes, and any stored password hash is removed.
                        // registSuccess is always called with false here.
                        SharedPreferencesUtils.saveString(mContext, "login_phone", mobile);
                        SharedPreferencesUtils.remove(mContext, "login_pwd");
                        mView.registSuccess(false);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                        mView.registError();
                    }
                }));
    }

    /**
     * The varargs give an optional duration in milliseconds. With no argument it is 1000 * 60 =
     * 60000, and with several the loop keeps the last, so startDownTimer(30000, 90000) counts
     * 90000 ms. Each call builds a new timer and assigns it to timeCount.
     */
    public void startDownTimer(int... mils) {
        int timeMills = 1000 * 60;
        for (int time : mils) {
            timeMills = time;
        }
        timeCount = new TimeCount(timeMills, 1000);
        timeCount.start();
    }

    public void stopDownTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void detachView() {
        stopDownTimer();
        super.detachView();
    }

    /**
     * Countdown whose finish and tick events reach the view only while one is attached.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done
         *                          and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mView != null) {
                mView.timeOnFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms remaining is reported as 59.
            long tick_seconds = millisUntilFinished / 1000;
            if (mView != null) {
                mView.timeOnTick(tick_seconds);
            }
        }
    }
}
